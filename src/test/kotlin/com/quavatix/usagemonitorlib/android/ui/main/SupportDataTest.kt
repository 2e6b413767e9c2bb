package com.quavatix.usagemonitorlib.android.ui.main

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.quavatix.usagemonitor.android.config.RemoteConfig
import com.quavatix.usagemonitor.androidui.R
import com.quavatix.usagemonitorlib.android.ui.idle
import com.quavatix.usagemonitorlib.android.ui.launch
import com.quavatix.usagemonitorlib.android.ui.settings
import com.quavatix.usagemonitorlib.android.ui.textOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.DateFormat
import java.text.DateFormat.MEDIUM
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class SupportDataTest {
    /**
     * Puts one character into each of the four passcode fields. A shorter code leaves the last
     * fields empty, e.g. "471" leaves the fourth blank.
     */
    private fun submit(code: String): SupportPasscodeActivity {
        val activity = launch<SupportPasscodeActivity>().get()
        listOf(R.id.SupportPasscodeEditText1, R.id.SupportPasscodeEditText2, R.id.SupportPasscodeEditText3,
            R.id.SupportPasscodeEditText4).forEachIndexed { i, id ->
            activity.findViewById<EditText>(id).setText(code.getOrNull(i)?.toString() ?: "")
        }
        activity.findViewById<View>(R.id.submitButton).performClick()
        return activity
    }

    /**
     * A rejected code shows the error text, starts no activity and keeps the screen open.
     */
    private fun assertRejected(activity: SupportPasscodeActivity) {
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.SupportPasscodeErrorText).visibility)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }

    /**
     * Remote restart must be enabled before launch, because the button's visibility is fixed when
     * the screen opens (see restartDiaryButtonOnlyWhenRemoteRestartEnabled).
     */
    private fun restartDiary(): SupportDataActivity {
        settings("SurveySettings").putBoolean("enableRemoteDiaryRestart", true).commit()
        return launch<SupportDataActivity>().get()
            .apply { findViewById<View>(R.id.SettingsDataRestartDiary).performClick() }
    }

    private fun dialogMessage() =
        ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()

    @Test
    fun rightPasscodeOpensSupportDataAndFinishes() {
        settings("PassiveSettings").putString("supportPasscode", "4711").commit()
        val activity = submit("4711")
        assertEquals(SupportDataActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun wrongOrIncompletePasscodeShowsError() {
        settings("PassiveSettings").putString("supportPasscode", "4711").commit()
        assertRejected(submit("4712"))
        // A matching prefix is not enough; an incomplete code is refused.
        assertRejected(submit("471"))
    }

    @Test
    fun noPasscodeSettingLetsNothingThrough() {
        // With no stored passcode, every code is refused, even all zeros.
        assertRejected(submit("0000"))
    }

    @Test
    fun showsVersionLastUploadAndRevisions() {
        settings("InternalSettings").putLong("lastUploadTime", 1_700_000_000_000).commit()
        settings("PassiveSettings").putInt("revision", 12).commit()
        settings("SurveySettings").putInt("revision", 7).commit()
        val activity = launch<SupportDataActivity>().get()
        assertEquals("1.0", activity.textOf(R.id.SupportDataAppVersion))
        // The expected text uses the same medium date-time format in the default locale and time
        // zone, so the test does not depend on either.
        assertEquals(DateFormat.getDateTimeInstance(MEDIUM, MEDIUM).format(Date(1_700_000_000_000)),
            activity.textOf(R.id.SupportDataLastUploadTime))
        assertEquals("12", activity.textOf(R.id.SupportDataPassiveSettingsRevision))
        assertEquals("7", activity.textOf(R.id.SupportDataSurveySettingsRevision))
    }

    @Test
    fun sendDataEmailsSettingsDumpToSupport() {
        settings("PassiveSettings").putString("supportEmail", "help@monitor.example").commit()
        val activity = launch<SupportDataActivity>().get()
        activity.findViewById<View>(R.id.SettingsDataSendDataButton).performClick()
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO to "mailto:help@monitor.example", mail.action to mail.dataString)
        // The email body must equal the full RemoteConfig settings dump exactly.
        assertEquals(RemoteConfig.instance.getSettings(), mail.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun withoutUploadOrSupportEmailShowsNoTimeAndSendsNothing() {
        val activity = launch<SupportDataActivity>().get()
        // With no upload recorded, the field stays empty instead of showing a formatted zero time.
        // Without "supportEmail", the send button starts nothing.
        assertEquals("", activity.textOf(R.id.SupportDataLastUploadTime))
        activity.findViewById<View>(R.id.SettingsDataSendDataButton).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun restartDiaryButtonOnlyWhenRemoteRestartEnabled() {
        // Each call launches a fresh activity, so the setting written between the two calls is
        // read at the second launch.
        fun visibility() =
            launch<SupportDataActivity>().get().findViewById<View>(R.id.SettingsDataRestartDiary).visibility
        assertEquals(View.GONE, visibility())
        settings("SurveySettings").putBoolean("enableRemoteDiaryRestart", true).commit()
        assertEquals(View.VISIBLE, visibility())
    }

    @Test
    fun restartDiaryShowsProgressThenSuccess() {
        val activity = restartDiary()
        // Runs the pending fragment transaction so the progress dialog exists before idle()
        // delivers the result.
        activity.supportFragmentManager.executePendingTransactions()
        assertEquals("Please wait...", dialogMessage())
        idle()
        // After the result, the "progress" fragment is gone and the latest dialog is the outcome
        // message.
        assertNull(activity.supportFragmentManager.findFragmentByTag("progress"))
        assertEquals("The Usage Monitor diary was restarted.", dialogMessage())
    }

    @Test
    fun restartDiaryFailsWhileSdkDeactivated() {
        // While the SDK is deactivated, the restart request reports failure.
        settings("InternalSettings").putBoolean("sdkDeactivated", true).commit()
        val activity = restartDiary()
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("progress"))
        assertEquals("The Usage Monitor diary could not be restarted. Please try again later.", dialogMessage())
    }
}
