package com.quavatix.usagemonitorlib.android.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.button.MaterialButton
import com.quavatix.usagemonitor.android.settings.PassiveSettings
import com.quavatix.usagemonitor.android.settings.SettingsReader
import com.quavatix.usagemonitor.androidui.R
import common.core.android.app.ui.util.text
import common.core.android.app.ui.util.format
import common.core.android.app.ui.util.AppLog
import common.core.android.app.ui.util.ContactHelper

class MainHelpActivity : NavigationDrawerActivity() {
    private var supportPhone: String? = null
    private var supportEmail: String? = null

    private fun onCallSupportClicked() {
        AppLog.debug("MainHelpActivity.onCallSupportClicked")
        // Guarded again at click time even though the button is hidden when the value is null or
        // empty.
        supportPhone?.let { ContactHelper.callNumber(this, it) }
    }

    private fun onEmailSupportClicked() {
        AppLog.debug("MainHelpActivity.onEmailSupportClicked")
        // Subject and body are left empty; only the recipient comes from settings.
        supportEmail?.let { ContactHelper.sendEmail(this, it, "", "") }
    }

    private fun onSupportInfoClicked() {
        AppLog.debug("MainHelpActivity.onSupportInfoClicked")
        val i = Intent(this, SupportPasscodeActivity::class.java)
        startActivity(i)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.debug("MainHelpActivity.onCreate")

        // Get some of the required settings
        val settings: SettingsReader = PassiveSettings
        // Read before the layout is set because the later visibility checks depend on these
        // values.
        supportPhone = settings.getString("supportPhoneNumber")
        supportEmail = settings.getString("supportEmail")

        // Apply the user interface layout
        setContentView(R.layout.main_help_activity)

        // Set the title and other text
        title = text(R.string.title_main_help)
        // The app name fills the placeholder in both the title and body strings.
        findViewById<TextView>(R.id.MainHelpContactSupportTitle).text = format(
                R.string.main_help_screen_contact_support_title, text(R.string.app_name))
        findViewById<TextView>(R.id.MainHelpContactSupportText).text = format(
                R.string.main_help_screen_contact_support_body_text, text(R.string.app_name))
        findViewById<MaterialButton>(R.id.MainHelpCallButton).text = text(
                R.string.main_help_screen_contact_support_call_button)
        findViewById<MaterialButton>(R.id.MainHelpEmailButton).text = text(
                R.string.main_help_screen_contact_support_email_button)
        findViewById<TextView>(R.id.MainHelpSupportInfoTitle).text = text(
                R.string.main_help_screen_support_info_title)
        findViewById<TextView>(R.id.MainHelpSupportInfoText).text = text(
                R.string.main_help_screen_support_info_body_text)
        findViewById<MaterialButton>(R.id.MainHelpSupportInfoButton).text = text(
                R.string.main_help_screen_support_info_button)

        // If the intent contains a key to display the ActionBar, do so.
        // Otherwise display the side drawer (navigation menu).
        if (intent.getBooleanExtra("displayHomeAsUp", false)) {
            setToolbar(findViewById(R.id.top_app_bar))
            val actionBar = supportActionBar
            actionBar?.setDisplayHomeAsUpEnabled(true) // Show the Up button in the action bar.
            actionBar?.setDisplayShowHomeEnabled(true)
            val drawer: DrawerLayout = findViewById(R.id.drawer_layout)
            // Locked closed so the drawer cannot be swiped open while the Up button is the
            // navigation route.
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        } else {
            // Only set up the navigation drawer if we're not displaying the action bar
            setupDrawer(findViewById(R.id.drawer_layout), findViewById(R.id.navigation_drawer),
                    true)

            // Add the support passcode button listener
            findViewById<MaterialButton>(R.id.MainHelpSupportInfoButton).setOnClickListener {
                // The support passcode screen is reachable only in drawer mode; with the Up button
                // shown this button gets no listener.
                onSupportInfoClicked()
            }
        }

        // If suppressed by the caller or not enabled in settings, hide the support information
        if (intent.getBooleanExtra("hideSupportInfo", false) ||
                !settings.getBoolean("supportScreenEnabled")) {
            // "Contact Support" scope is disabled. Hide the whole section.
            findViewById<View>(R.id.MainHelpSeparator).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.MainHelpContactSupportInfoLayout)
                    .visibility = View.GONE
        }

        // If no support number was given, hide the support call button
        if (supportPhone.isNullOrEmpty())
            findViewById<MaterialButton>(R.id.MainHelpCallButton).visibility = View.GONE
        else {
            findViewById<MaterialButton>(R.id.MainHelpCallButton)
                    .setOnClickListener { onCallSupportClicked() }
        }

        // If no support email was given, hide the support email button
        if (supportEmail.isNullOrEmpty())
            findViewById<MaterialButton>(R.id.MainHelpEmailButton).visibility = View.GONE
        else {
            findViewById<MaterialButton>(R.id.MainHelpEmailButton)
                    .setOnClickListener { onEmailSupportClicked() }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home is handled here only in Up-button mode; otherwise it goes to the base class, which
        // may use it for the drawer.
        return if (intent.getBooleanExtra("displayHomeAsUp", false) &&
                item.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }
}
