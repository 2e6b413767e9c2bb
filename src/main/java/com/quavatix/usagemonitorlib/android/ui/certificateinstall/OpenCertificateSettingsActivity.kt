package com.quavatix.usagemonitorlib.android.ui.certificateinstall

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.quavatix.usagemonitor.android.settings.InternalSettings
import com.quavatix.usagemonitor.androidui.R
import com.quavatix.usagemonitorlib.android.ui.baseactivities.BaseActionBarActivity
import com.quavatix.usagemonitorlib.android.ui.onboarding.PermissionTracker
import common.core.android.app.ui.util.ResourceStrings

/**
 * Onboarding screen that sends the user to the system security settings so the saved certificate
 * can be installed.
 */
class OpenCertificateSettingsActivity : BaseActionBarActivity() {

    private fun openCertificateSettings() {
        // Opens the system security settings through a plain action string; the certificate is
        // expected to be installed from there.
        startActivity(Intent("android.settings.SECURITY_SETTINGS"))

        // After onboarding this screen is done once settings open; during onboarding it stays and
        // records the certificate step with the permission tracker.
        if (InternalSettings.getBoolean("onboardingComplete")) {
            finish()
        } else {
            PermissionTracker.track(PermissionTracker.PermissionType.Certificate)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.onboarding_text_activity)

        setTitle(ResourceStrings.get(R.string.app_name))

        val titleText = findViewById<TextView>(R.id.titleText)
        titleText.text = ResourceStrings.get(R.string.open_certificate_settings_activity_title)
        val bodyText = findViewById<TextView>(R.id.bodyText)
        bodyText.text = ResourceStrings.get(R.string.open_certificate_settings_activity_body_text)
        val nextButton = findViewById<MaterialButton>(R.id.nextButton)
        nextButton.text =
            ResourceStrings.get(R.string.open_certificate_settings_activity_button_label)
        findViewById<MaterialButton>(R.id.nextButton).setOnClickListener {
            openCertificateSettings()
        }
    }
}
