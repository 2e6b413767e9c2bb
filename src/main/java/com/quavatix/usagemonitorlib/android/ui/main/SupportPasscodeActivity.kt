package com.quavatix.usagemonitorlib.android.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.quavatix.usagemonitor.android.settings.PassiveSettings
import com.quavatix.usagemonitor.androidui.R
import com.quavatix.usagemonitorlib.android.ui.baseactivities.BaseActionBarActivity
import common.core.android.app.ui.util.AppLog
import common.core.android.app.ui.util.ResourceStrings

/** Lets only the support team's passcode through to the support data screen. */
class SupportPasscodeActivity : BaseActionBarActivity() {
    /**
     * The order of these ids is the order of the digits in the passcode.
     */
    private val digitIds = intArrayOf(
        R.id.SupportPasscodeEditText1,
        R.id.SupportPasscodeEditText2,
        R.id.SupportPasscodeEditText3,
        R.id.SupportPasscodeEditText4
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLog.log("SupportPasscodeActivity.onCreate")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.support_passcode_activity)
        title = ResourceStrings[R.string.support_passcode_title]
        findViewById<TextView>(R.id.SupportPasscodeBodyText).text = ResourceStrings[R.string.support_passcode_body_text]
        // The text is set up front and made visible only after a wrong entry.
        findViewById<TextView>(R.id.SupportPasscodeErrorText).text = ResourceStrings[R.string.support_passcode_error]
        findViewById<MaterialButton>(R.id.submitButton).apply {
            text = ResourceStrings[R.string.support_passcode_submit]
            setOnClickListener { checkPasscode() }
        }
    }

    /** The four digits must equal the supportPasscode setting; with no setting nothing passes. */
    private fun checkPasscode() {
        // Example: "1", "2", "", "4" joins to "124".
        val entered = digitIds.joinToString("") { findViewById<EditText>(it).text.toString() }
        // The length check rejects partly filled fields, so "124" fails even where it would match.
        if (entered.length == digitIds.size && entered == PassiveSettings.getString("supportPasscode")) {
            startActivity(Intent(this, SupportDataActivity::class.java))
            // Finishing keeps this screen off the back stack, so Back from the support data does
            // not return here.
            finish()
        } else {
            AppLog.log("SupportPasscodeActivity wrong passcode")
            // The error stays visible after later wrong tries. A correct entry closes the screen.
            findViewById<TextView>(R.id.SupportPasscodeErrorText).visibility = View.VISIBLE
        }
    }
}
