// Stand-in for the monitoring SDK (the real SDK is not available), written for this app.
package com.quavatix.usagemonitor.android.files

import android.net.Uri
import com.quavatix.usagemonitor.android.init.ContextProvider
import java.io.File

/** Study assets (faq.html, terms.html, privacy.html) the SDK downloads into filesDir. */
object AssetLocator {

    /** A file:// URL of the asset [name], or "" when it has not been downloaded. */
    fun getFileUrl(name: String): String {
        val file = File(ContextProvider.applicationContext.filesDir, name)
        return if (file.exists()) Uri.fromFile(file).toString() else ""
    }
}
