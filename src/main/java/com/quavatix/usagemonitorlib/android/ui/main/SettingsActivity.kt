/*
 * Runs the settings screen, showing or hiding the privacy mode, re-registration, language and
 * diary setup sections based on values read from PassiveSettings. onCreate sets up the sections
 * that are fixed for the screen's lifetime. onResume registers a local receiver for
 * "ACTION_UPDATE_STATE", asks UMSDK to resend unacknowledged broadcasts, and calls updateUI, which
 * brings the privacy and diary sections in line with current settings and the remaining privacy
 * time. The privacy buttons pass a duration in milliseconds, taken from a spinner of fixed minute
 * choices, to UMSDK and then swap between the on and off layouts.
 */
package com.quavatix.usagemonitorlib.android.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.navigation.NavigationView
import com.quavatix.usagemonitor.android.UMSDK
import com.quavatix.usagemonitor.android.touchpoints.TouchpointsManager
import com.quavatix.usagemonitor.android.settings.InternalSettings
import com.quavatix.usagemonitor.android.settings.PassiveSettings
import com.quavatix.usagemonitor.android.settings.SettingsReader
import com.quavatix.usagemonitor.androidui.R
import com.quavatix.usagemonitorlib.android.ui.surveys.ReminderTimesActivity
import common.core.android.app.ui.util.AppLog
import common.core.android.app.ui.util.ResourceStrings

class SettingsActivity : NavigationDrawerActivity() {

    /**
     * The receiver is registered in onResume and removed in onPause, so it only gets local
     * broadcasts while the screen is resumed.
     */
    private val messageReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                AppLog.log("SettingsActivity received broadcast $action")
                // The flag records whether the action matched a known case. Intents with any other
                // action are left unacknowledged.
                var handled = false
                when (action) {
                    "ACTION_UPDATE_STATE" -> {
                        updateUI()
                        handled = true
                    }
                }

                if(handled){
                    UMSDK.acknowledgeBroadcast(intent)
                }
            }
        }

    /**
     * The view argument is not read. The dialog is shown under the tag "LANGUAGE_DIALOG".
     */
    private fun openLanguageDialog(v: View) {
        val newFragment = LanguageDialogFragment()
        newFragment.show(supportFragmentManager, "LANGUAGE_DIALOG")
    }

    /**
     * The remaining milliseconds are divided by MINUTE_IN_MILLIS and truncated. For example,
     * 89,999 ms gives 1 minute and anything under 60,000 ms gives 0. The count then picks the
     * singular or plural string.
     */
    private fun showRemainingPrivacyTime() {
        val remainingPrivacyMinutes =
            (UMSDK.getRemainingDurationInPrivacyMode() / DateUtils.MINUTE_IN_MILLIS).toInt()
        val remainingTimeString = ResourceStrings.getPluralString(remainingPrivacyMinutes,
            R.string.minutes_singular,
            R.string.minutes_plural)

        AppLog.log("SettingsActivity Remaining time in privacy mode: $remainingTimeString")
        findViewById<TextView>(R.id.SettingsPrivacyTimeRemainingText).text =
            remainingTimeString
    }

    private fun showPrivacyModeOffLayout() {
        findViewById<RelativeLayout>(R.id.SettingsPrivacyModeOnLayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.SettingsPrivacyModeOffLayout).visibility = View.VISIBLE
    }

    /**
     * Also refreshes the remaining-time text, so the on layout never shows a stale value after
     * being switched in.
     */
    private fun showPrivacyModeOnLayout() {
        findViewById<RelativeLayout>(R.id.SettingsPrivacyModeOnLayout).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.SettingsPrivacyModeOffLayout).visibility = View.GONE
        showRemainingPrivacyTime()
    }

    /**
     * Called from onResume and whenever an "ACTION_UPDATE_STATE" broadcast arrives. It brings the
     * sections built in onCreate in line with settings that may have changed since then.
     */
    private fun updateUI() {
        AppLog.log("SettingsActivity.updateUI")
        val settingsReader: SettingsReader = PassiveSettings
        val privacyModeEnabled =
            settingsReader.getBoolean("privacyModeEnabled")

        // The visibility checks keep showPrivacySettings from running again while the section is
        // already shown. Running it again would rebuild the spinner adapter and reset its
        // selection.
        if (privacyModeEnabled) {
            //If privacy mode was not enabled at onCreate, but is now enabled
            //UI should be updated
            if (findViewById<View>(R.id.SettingsPrivacyLayout).getVisibility() != View.VISIBLE) {
                showPrivacySettings()
            }
        } else {
            //If privacy mode was enabled at onCreate, but is not now enabled
            //UI should be updated
            if (findViewById<View>(R.id.SettingsPrivacyLayout).getVisibility() == View.VISIBLE) {
                hidePrivacyLayout()
            }
        }

        // While the time view is visible, a remaining duration of zero or less means privacy mode
        // ran out. In that case the off layout replaces the countdown.
        if((findViewById<View>(R.id.SettingsPrivacyLayoutShowTime).getVisibility() == View.VISIBLE)) {
            val remainingDuration = UMSDK.getRemainingDurationInPrivacyMode();
            if(remainingDuration > 0){
                showRemainingPrivacyTime()
            } else {
                AppLog.log("SettingsActivity.updateUI privacy mode has ended")
                showPrivacyModeOffLayout()
            }
        }

        val touchpointsReminderEnabled =
            settingsReader.getBoolean("surveysEnabled")

        // The diary entry appears only when "surveysEnabled" is true and the touchpoints manager
        // reports diary setup as available. Otherwise it is hidden.
        if(touchpointsReminderEnabled &&
            TouchpointsManager.getInstance().isDiarySetupAvailable()) {
            showDiarySetup()
        }
        else {
            hideDiarySetup()
        }
    }

    private fun hideDiarySetup() {
        findViewById<View>(R.id.DiarySetupLayout).visibility = View.GONE
        findViewById<View>(R.id.DiarySetupSeparator).visibility = View.GONE
    }

    private fun hidePrivacyLayout() {
        findViewById<View>(R.id.SettingsPrivacyLayout).visibility = View.GONE
        findViewById<View>(R.id.SettingsPrivacyModeSeparator).visibility = View.GONE
    }

    private fun hideReRegister() {
        findViewById<RelativeLayout>(R.id.SettingsReRegisterLayout).visibility = View.GONE
        findViewById<View>(R.id.SettingsReRegisterSeparator).visibility = View.GONE
    }

    private fun hideLanguageSelection() {
        findViewById<RelativeLayout>(R.id.userSelectableLanguageLayout).visibility = View.GONE
        findViewById<View>(R.id.userSelectableLanguageSeparator).visibility = View.GONE
    }

    /**
     * Each call sets a new click listener, which replaces the previous one. Calling this
     * repeatedly from updateUI therefore does not stack handlers.
     */
    private fun showDiarySetup() {
        findViewById<TextView>(R.id.DiarySetupTitle).text =
                ResourceStrings.getString(R.string.diary_setup_title)
        findViewById<RelativeLayout>(R.id.DiarySetupLayout).visibility = View.VISIBLE
        findViewById<View>(R.id.DiarySetupSeparator).visibility = View.VISIBLE

        findViewById<RelativeLayout>(R.id.DiarySetupLayout).setOnClickListener(
            View.OnClickListener { openReminderTimes(it) }
        )
    }

    /**
     * Fills in the privacy texts and builds a spinner of seven fixed durations (15 to 180
     * minutes). It preselects the last used duration, picks the on or off layout from UMSDK's
     * remaining time, and wires both buttons.
     */
    private fun showPrivacySettings() {
        findViewById<View>(R.id.SettingsPrivacyLayout).visibility = View.VISIBLE
        findViewById<View>(R.id.SettingsPrivacyModeSeparator).visibility = View.VISIBLE
        findViewById<TextView>(R.id.SettingsPrivacyTitle).text =
            ResourceStrings.getString(R.string.settings_title_privacy_mode)
        findViewById<TextView>(R.id.SettingsPrivacyModeDescriptionText).text =
            ResourceStrings.getString(R.string.settings_privacy_mode_description)
        findViewById<MaterialButton>(R.id.SettingsPrivacyModeOnButton).text =
            ResourceStrings.getString(R.string.settings_toggle_privacy_mode_on)
        findViewById<TextView>(R.id.SettingsPrivacyTimeRemainingLabel).text =
            ResourceStrings.getString(R.string.settings_privacy_mode_start_time_label)
        findViewById<MaterialButton>(R.id.SettingsPrivacyModeOffButton).text =
            ResourceStrings.getString(R.string.settings_toggle_privacy_mode_off)

        val privacyModeSpinnerItems = arrayOf(
            PrivacyModeSpinnerItem(ResourceStrings.getString(R.string.settings_privacy_mode_15_mins), 15),
            PrivacyModeSpinnerItem(ResourceStrings.getString(R.string.settings_privacy_mode_30_mins), 30),
            PrivacyModeSpinnerItem(ResourceStrings.getString(R.string.settings_privacy_mode_45_mins), 45),
            PrivacyModeSpinnerItem(ResourceStrings.getString(R.string.settings_privacy_mode_60_mins), 60),
            PrivacyModeSpinnerItem(ResourceStrings.getString(R.string.settings_privacy_mode_90_mins), 90),
            PrivacyModeSpinnerItem(ResourceStrings.getString(R.string.settings_privacy_mode_120_mins), 120),
            PrivacyModeSpinnerItem(ResourceStrings.getString(R.string.settings_privacy_mode_180_mins), 180)
        )
        // ArrayAdapter shows each item through its toString, which returns the localized label.
        val privacyModeSpinnerAdapter =
            ArrayAdapter(this, R.layout.spinner_item, privacyModeSpinnerItems)
        privacyModeSpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
        findViewById<Spinner>(R.id.SettingsPrivacySpinner).adapter = privacyModeSpinnerAdapter

        // The stored duration is in milliseconds and is converted to whole minutes. For example,
        // 2,700,000 ms gives 45, which matches index 2. If no item matches, setSelection is never
        // called and the adapter's default selection stays.
        val lastUsedDurationTime =
            (InternalSettings.getLong("lastSetPrivacyModeDuration") / DateUtils.MINUTE_IN_MILLIS).toInt()
        for (i in privacyModeSpinnerItems.indices) {
            if (privacyModeSpinnerItems[i].getMinutes() == lastUsedDurationTime) {
                findViewById<Spinner>(R.id.SettingsPrivacySpinner).setSelection(i)
                break
            }
        }

        // A positive remaining duration means privacy mode is currently running.
        if (UMSDK.getRemainingDurationInPrivacyMode() > 0) {
            showPrivacyModeOnLayout() //privacy mode active
        } else {
            showPrivacyModeOffLayout() //privacy mode inactive
        }

        findViewById<MaterialButton>(R.id.SettingsPrivacyModeOnButton).setOnClickListener {
            startPrivacyMode()
        }
        findViewById<MaterialButton>(R.id.SettingsPrivacyModeOffButton).setOnClickListener {
            stopPrivacyMode()
        }
    }

    /**
     * Only sets the title and the click handler. Visibility is left as the layout defines it,
     * because hideReRegister is the only method here that changes it.
     */
    private fun showReRegister() {
        findViewById<TextView>(R.id.SettingsRegisterTitle).text =
            ResourceStrings.getString(R.string.settings_title_re_register)

        findViewById<RelativeLayout>(R.id.SettingsReRegisterLayout).setOnClickListener (
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    showReRegisterDialog()
                }
            }
        )
    }

    private fun showLanguageSelection() {
        findViewById<TextView>(R.id.UserSelectableLanguageTitle).text =
            ResourceStrings.getString(R.string.user_selectable_languague)

        findViewById<RelativeLayout>(R.id.userSelectableLanguageLayout).setOnClickListener(
            View.OnClickListener {
                openLanguageDialog(it)
            }
        )
    }

    private fun openReminderTimes(v: View) {
        startActivity(Intent(this, ReminderTimesActivity::class.java))
    }

    private fun showReRegisterDialog() {
        val newFragment = ReRegisterDialogFragment()
        newFragment.show(supportFragmentManager, "RE_REGISTER_DIALOG")
    }

    /**
     * The off layout is shown before UMSDK is told to stop.
     */
    private fun stopPrivacyMode() {
        showPrivacyModeOffLayout()
        UMSDK.stopPrivacyMode()
    }

    /**
     * The cast relies on the spinner having been filled with PrivacyModeSpinnerItem objects by
     * showPrivacySettings. Minutes times the Long MINUTE_IN_MILLIS is computed as a Long. For
     * example, 90 minutes gives 5,400,000 ms.
     */
    private fun startPrivacyMode() {
        val privacyModeSpinnerItem =
            findViewById<Spinner>(R.id.SettingsPrivacySpinner).selectedItem as PrivacyModeSpinnerItem
        val selectedDuration = privacyModeSpinnerItem.getMinutes()
        AppLog.log("SettingsActivity privacy mode spinner value $selectedDuration")
        UMSDK.startPrivacyMode(selectedDuration * DateUtils.MINUTE_IN_MILLIS)
        showPrivacyModeOnLayout()
    }

    /**
     * The drawer must be set up after setContentView, because it looks up views from the inflated
     * layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AppLog.log("SettingsActivity.onCreate")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_activity)
        title = ResourceStrings.getString(R.string.title_settings)
        val drawerLayout: DrawerLayout = findViewById(R.id.drawer_layout)
        val navigationView: NavigationView =
            findViewById(R.id.navigation_drawer)
        setupDrawer(drawerLayout, navigationView, true)

        // "privacyModeEnabled", "disableReRegistration" and "userSelectableLanguages" are read
        // once here. Of the sections they control, only the privacy section is re-checked later,
        // by updateUI.
        val settingsReader: SettingsReader = PassiveSettings
        val privacyModeEnabled =
            settingsReader.getBoolean("privacyModeEnabled")
        if (privacyModeEnabled) {
            showPrivacySettings()
        } else {
            hidePrivacyLayout()
        }
        if (settingsReader.getBoolean("disableReRegistration")
        ) {
            hideReRegister()
        } else {
            showReRegister()
        }
        // The language entry is shown only when at least one option is parsed from the setting's
        // string.
        val displayLanguages =
            settingsReader.getString("userSelectableLanguages")
        val languageOptions =
            LanguageOption.parseList(
                displayLanguages
            )
        if (languageOptions.size > 0) {
            showLanguageSelection()
        } else {
            hideLanguageSelection()
        }
    }

    /**
     * Unregistering here balances the registration in onResume, so the receiver is never
     * registered twice.
     */
    override fun onPause() {
        AppLog.log("SettingsActivity.onPause")
        super.onPause()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
            messageReceiver
        )
    }

    /**
     * The receiver is registered before asking UMSDK to resend unacknowledged broadcasts, so any
     * resent "ACTION_UPDATE_STATE" can reach it. updateUI then picks up changes that happened
     * while the screen was paused.
     */
    override fun onResume() {
        AppLog.log("SettingsActivity.onResume")
        super.onResume()

        val filter = IntentFilter()
        filter.addAction("ACTION_UPDATE_STATE")
        LocalBroadcastManager.getInstance(this).registerReceiver(
            messageReceiver,
            filter
        )
        UMSDK.resendUnacknowledgedBroadcasts()
        updateUI()
    }

    /**
     * A spinner entry pairing a display label with a duration in minutes. startPrivacyMode
     * converts the minutes to milliseconds, and showPrivacySettings compares them against the
     * stored last duration.
     */
    private inner class PrivacyModeSpinnerItem(private val mLabel: String,
                                               private val minutes: Int) {
        override fun toString(): String {
            return mLabel
        }

        fun getMinutes(): Int {
            return minutes
        }
    }
}
