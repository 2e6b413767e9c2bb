package com.quavatix.usagemonitorlib.android.ui.certificateinstall

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import common.core.android.app.ui.util.AppLog
import common.core.android.app.ui.util.ResourceStrings
import com.google.android.material.button.MaterialButton
import com.quavatix.usagemonitor.android.vpn.CertificateInstallationManager
import com.quavatix.usagemonitor.androidui.R
import com.quavatix.usagemonitorlib.android.ui.baseactivities.BaseActionBarActivity
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * Lets the user save the CA certificate to a file through the system document picker, then moves
 * on to the settings screen.
 */
class SaveCertificateActivity : BaseActionBarActivity() {

    private fun launchSaveDocumentPicker() {
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // MIME type for an X.509 CA certificate, so the picker offers a matching file type.
        intent.type = "application/x-x509-ca-cert"
        intent.putExtra(Intent.EXTRA_TITLE, ResourceStrings.get(R.string.app_name))
        // Request code 1 must match the check in onActivityResult.
        startActivityForResult(intent, 1)
    }

    private fun writeCertificate(uri: Uri) {
        try {
            // A null descriptor, or null certificate bytes, writes nothing and raises no error.
            contentResolver.openFileDescriptor(uri, "w")?.use {
                FileOutputStream(it.fileDescriptor).use { outputStream ->
                    CertificateInstallationManager.certificateBytes()?.let { bytes ->
                        outputStream.write(bytes)
                    }
                }
            }
        } catch (e: FileNotFoundException) {
            // Failures are only logged; the flow continues to the settings screen regardless.
            AppLog.error("Failed to write certificate ${e.message}")
        } catch (e: IOException) {
            AppLog.error("Failed to write certificate ${e.message}")
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        resultData: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, resultData)
        if (
            requestCode == 1 &&
            resultCode == Activity.RESULT_OK
        ) {
            // With RESULT_OK but no URI nothing is written, yet the user still moves on.
            resultData?.data?.also { uri ->
                writeCertificate(uri)
            }

            val onward = Intent(this, OpenCertificateSettingsActivity::class.java)
            startActivity(onward)
            // Finishing removes this screen from the back stack so Back does not return to the
            // picker step.
            finish()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.onboarding_text_activity)

        setTitle(ResourceStrings.get(R.string.app_name))

        val titleText = findViewById<TextView>(R.id.titleText)
        titleText.text = ResourceStrings.get(R.string.save_certificate_activity_title)
        val bodyText = findViewById<TextView>(R.id.bodyText)
        bodyText.text = ResourceStrings.get(R.string.save_certificate_activity_body_text)
        val nextButton = findViewById<MaterialButton>(R.id.nextButton)
        nextButton.text =
            ResourceStrings.get(R.string.save_certificate_activity_button_label)

        findViewById<MaterialButton>(R.id.nextButton).setOnClickListener {
            launchSaveDocumentPicker()
        }
    }
}
