package com.quavatix.usagemonitorlib.android.ui.main

import android.os.Bundle
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.quavatix.usagemonitor.androidui.R
import com.quavatix.usagemonitorlib.android.ui.baseactivities.BaseActionBarActivity
import common.core.android.app.ui.util.AppLog
import common.core.android.app.ui.util.ContactHelper
import common.core.android.app.ui.util.ResourceStrings

/** Help for users who cannot register: an email button to the pre-registration support address. */
class RegistrationHelpActivity : BaseActionBarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        AppLog.log("RegistrationHelpActivity.onCreate")
        // super.onCreate runs first so the AppCompat window is set up before the layout is
        // inflated.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.registration_help_activity)
        title = ResourceStrings[R.string.reg_help_title]
        // The layout is filled from ResourceStrings, so the texts follow the current locale.
        findViewById<TextView>(R.id.RegHelpSupportTitle).text = ResourceStrings[R.string.reg_help_support_title]
        findViewById<TextView>(R.id.RegHelpSupportText).text = ResourceStrings[R.string.reg_help_support_text]
        findViewById<MaterialButton>(R.id.RegHelpSupportEmailButton).apply {
            text = ResourceStrings[R.string.reg_help_email_button]
            setOnClickListener {
                // The address comes from a string resource and the subject is the screen's title.
                // The body starts empty.
                ContactHelper.sendEmail(this@RegistrationHelpActivity,
                    ResourceStrings[R.string.pre_registration_support_email], ResourceStrings[R.string.reg_help_title], "")
            }
        }
    }
}
