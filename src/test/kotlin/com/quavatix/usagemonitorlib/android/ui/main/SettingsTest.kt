package com.quavatix.usagemonitorlib.android.ui.main

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.Spinner
import android.widget.TimePicker
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.quavatix.usagemonitor.android.UMSDK
import com.quavatix.usagemonitor.android.settings.InternalSettings
import com.quavatix.usagemonitor.android.settings.SurveySettings
import com.quavatix.usagemonitor.androidui.R
import com.quavatix.usagemonitorlib.android.ui.app
import com.quavatix.usagemonitorlib.android.ui.idle
import com.quavatix.usagemonitorlib.android.ui.launch
import com.quavatix.usagemonitorlib.android.ui.settings
import com.quavatix.usagemonitorlib.android.ui.surveys.ReminderTimesActivity
import com.quavatix.usagemonitorlib.android.ui.textOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private fun visibility(activity: SettingsActivity, id: Int) = activity.findViewById<View>(id).visibility

    private fun sendUpdateState() {
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("ACTION_UPDATE_STATE"))
        idle()
    }

    /**
     * Dialogs here are appcompat AlertDialogs. Casting to android.app.AlertDialog would fail.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog

    @Test
    fun privacyModeStartsForTheChosenDurationAndStops() {
        settings("PassiveSettings").putBoolean("privacyModeEnabled", true).commit()
        val activity = launch<SettingsActivity>().get()
        assertEquals(View.VISIBLE, visibility(activity, R.id.SettingsPrivacyModeOffLayout))
        // Spinner position 1 means 30 minutes, and position 3 means 60 (see the next test).
        activity.findViewById<Spinner>(R.id.SettingsPrivacySpinner).setSelection(1)
        activity.findViewById<View>(R.id.SettingsPrivacyModeOnButton).performClick()
        // The duration is stored in milliseconds: 30 * 60000 = 1,800,000.
        assertEquals(30 * 60000L, InternalSettings.getLong("lastSetPrivacyModeDuration"))
        assertEquals(View.VISIBLE, visibility(activity, R.id.SettingsPrivacyModeOnLayout))
        // Remaining minutes are truncated, so it can read 29 once any time passes after starting.
        assertTrue(activity.textOf(R.id.SettingsPrivacyTimeRemainingText).matches(Regex("(29|30) minutes")))

        activity.findViewById<View>(R.id.SettingsPrivacyModeOffButton).performClick()
        assertEquals(View.VISIBLE, visibility(activity, R.id.SettingsPrivacyModeOffLayout))
        // Turning privacy mode off leaves no remaining time.
        assertEquals(0L, UMSDK.getRemainingDurationInPrivacyMode())
    }

    @Test
    fun runningPrivacyModeShowsTruncatedMinutesAndLastDuration() {
        settings("PassiveSettings").putBoolean("privacyModeEnabled", true).commit()
        // 89,999 ms left shows as "1 minute", since 89,999 / 60,000 truncates to 1. The last
        // duration of 60 minutes restores spinner position 3.
        settings("InternalSettings").putLong("privacyModeEndTime", System.currentTimeMillis() + 89_999)
            .putLong("lastSetPrivacyModeDuration", 60 * 60000L).commit()
        val activity = launch<SettingsActivity>().get()
        assertEquals(View.VISIBLE, visibility(activity, R.id.SettingsPrivacyModeOnLayout))
        assertEquals("1 minute", activity.textOf(R.id.SettingsPrivacyTimeRemainingText))
        assertEquals(3, activity.findViewById<Spinner>(R.id.SettingsPrivacySpinner).selectedItemPosition)
    }

    @Test
    fun countdownTurnsOffWhenTheTimeIsUp() {
        settings("PassiveSettings").putBoolean("privacyModeEnabled", true).commit()
        settings("InternalSettings").putLong("privacyModeEndTime", System.currentTimeMillis() + 600_000).commit()
        val activity = launch<SettingsActivity>().get()
        // An end time of 1 ms after the epoch is already past. Nothing changes on screen until the
        // next update broadcast.
        settings("InternalSettings").putLong("privacyModeEndTime", 1L).commit()
        sendUpdateState()
        assertEquals(View.GONE, visibility(activity, R.id.SettingsPrivacyModeOnLayout))
        assertEquals(View.VISIBLE, visibility(activity, R.id.SettingsPrivacyModeOffLayout))
    }

    @Test
    fun privacySectionFollowsTheSetting() {
        val activity = launch<SettingsActivity>().get()
        // The privacy section shows or hides on the update broadcast without a relaunch.
        assertEquals(View.GONE, visibility(activity, R.id.SettingsPrivacyLayout))
        settings("PassiveSettings").putBoolean("privacyModeEnabled", true).commit()
        sendUpdateState()
        assertEquals(View.VISIBLE, visibility(activity, R.id.SettingsPrivacyLayout))
    }

    @Test
    fun handledUpdateIsAcknowledgedAndNotResent() {
        // The settings screen must be running so that its receiver acknowledges the broadcast.
        launch<SettingsActivity>()
        var received = 0
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received++
            }
        }, IntentFilter("ACTION_UPDATE_STATE"))
        UMSDK.stopPrivacyMode()
        idle()
        UMSDK.resendUnacknowledgedBroadcasts()
        idle()
        // Only the original delivery counts. The resend sends nothing because the open screen
        // acknowledged it.
        assertEquals(1, received)
    }

    @Test
    fun reRegisterAsksThenOpensSignIn() {
        val activity = launch<SettingsActivity>().get()
        activity.findViewById<View>(R.id.SettingsReRegisterLayout).performClick()
        idle()
        // Sign-in opens only after the positive button of the confirmation dialog.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(SignInActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun rowsHiddenWithoutTheirSettings() {
        // Re-registration is disabled, no userSelectableLanguages is set, and diarySetupAvailable
        // is unset. Each of the three rows lacks its setting.
        settings("PassiveSettings").putBoolean("disableReRegistration", true).putBoolean("surveysEnabled", true).commit()
        val activity = launch<SettingsActivity>().get()
        assertEquals(View.GONE, visibility(activity, R.id.SettingsReRegisterLayout))
        assertEquals(View.GONE, visibility(activity, R.id.userSelectableLanguageLayout))
        assertEquals(View.GONE, visibility(activity, R.id.DiarySetupLayout))
    }

    @Test
    fun languageDialogSwitchesTheAppLocale() {
        // A comma-separated list of language codes. Item 1 is shown by its own name for fr.
        settings("PassiveSettings").putString("userSelectableLanguages", "en, fr").commit()
        val activity = launch<SettingsActivity>().get()
        val defaultLocale = Locale.getDefault()
        // Switching the app language can change the JVM default locale. It is restored in finally
        // so later tests keep theirs.
        try {
            activity.findViewById<View>(R.id.userSelectableLanguageLayout).performClick()
            idle()
            val list = latestDialog().listView
            assertEquals("français", list.adapter.getItem(1))
            list.performItemClick(list.getChildAt(1), 1, 1)
            idle()
            assertEquals("fr", app.resources.configuration.locales[0].language)
        } finally {
            Locale.setDefault(defaultLocale)
        }
    }

    @Test
    fun diarySetupOpensReminderTimesWhichSavesTheTime() {
        settings("PassiveSettings").putBoolean("surveysEnabled", true).commit()
        settings("SurveySettings").putBoolean("diarySetupAvailable", true).commit()
        val activity = launch<SettingsActivity>().get()
        activity.findViewById<View>(R.id.DiarySetupLayout).performClick()
        assertEquals(ReminderTimesActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // Launched directly, since the started intent above is only checked for its target.
        val reminder = launch<ReminderTimesActivity>().get()
        reminder.findViewById<TimePicker>(R.id.timePicker).apply {
            hour = 7
            minute = 30
        }
        reminder.findViewById<View>(R.id.submitButton).performClick()
        // The reminder time is stored as minutes after midnight: 7:30 gives 7 * 60 + 30 = 450.
        assertEquals(7 * 60 + 30, SurveySettings.getInteger("reminderTime"))
        assertTrue(reminder.isFinishing)
    }
}
