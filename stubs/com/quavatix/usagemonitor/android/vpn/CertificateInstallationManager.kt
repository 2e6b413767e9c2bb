// Stand-in for the monitoring SDK (the real SDK is not available), written for this app.
package com.quavatix.usagemonitor.android.vpn

import com.quavatix.usagemonitor.android.init.ContextProvider
import java.io.File

/** The VPN's CA certificate, which the device side leaves in filesDir/ca.crt. */
object CertificateInstallationManager {

    /** The certificate's bytes, or null when it is absent. */
    fun certificateBytes(): ByteArray? {
        val file = File(ContextProvider.applicationContext.filesDir, "ca.crt")
        return if (file.isFile) file.readBytes() else null
    }
}
