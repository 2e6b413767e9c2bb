package common.core.android.app.ui.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Hands a support contact over to the device's email and phone apps. */
object ContactHelper {
    fun sendEmail(context: Context, to: String, subject: String, body: String) {
        // A mailto: URI with ACTION_SENDTO lets only email apps answer.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$to"))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, body)
        context.startActivity(intent)
    }

    fun callNumber(context: Context, number: String) {
        // ACTION_DIAL fills in the dialer without placing the call, so no call permission is
        // needed.
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
    }
}
