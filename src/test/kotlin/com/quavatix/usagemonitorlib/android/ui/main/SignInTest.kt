package com.quavatix.usagemonitorlib.android.ui.main

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.quavatix.usagemonitor.android.settings.InternalSettings
import com.quavatix.usagemonitor.androidui.R
import com.quavatix.usagemonitorlib.android.ui.idle
import com.quavatix.usagemonitorlib.android.ui.launch
import com.quavatix.usagemonitorlib.android.ui.settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * Launches the sign-in screen and types both fields without submitting, so tests can choose
     * how to submit. The default password lets most tests vary only the email.
     */
    private fun fill(email: String, password: String = "secret"): SignInActivity {
        val activity = launch<SignInActivity>().get()
        activity.findViewById<EditText>(R.id.EmailAddressInputEditText).setText(email)
        activity.findViewById<EditText>(R.id.PasswordTextInputEditText).setText(password)
        return activity
    }

    private fun signIn(email: String, password: String = "secret") =
        fill(email, password).apply { findViewById<View>(R.id.RegisterButton).performClick() }

    /**
     * ShadowDialog.getLatestDialog() returns null when no dialog was shown, so this throws instead
     * of returning an empty message.
     */
    private fun dialogMessage() =
        ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()

    /**
     * idle() must run first, because the result arrives as a posted broadcast. A rejection means
     * three things: the message is shown, nothing is stored under "registeredId", and the screen
     * stays open.
     */
    private fun assertRejectedWith(message: String, activity: SignInActivity) {
        idle()
        assertEquals(message, dialogMessage())
        assertNull(InternalSettings.getString("registeredId"))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun inviteCodeGetsSuffixAndSuccessReturnsOne() {
        val activity = signIn(" abc123 ")
        idle()
        assertEquals("abc123@invite.monitor.example", InternalSettings.getString("registeredId"))
        // A result code of 1 equals Activity.RESULT_FIRST_USER, not RESULT_OK (-1).
        assertEquals(1, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun fullEmailIsRegisteredUnchanged() {
        signIn("ann@study.example")
        idle()
        assertEquals("ann@study.example", InternalSettings.getString("registeredId"))
    }

    @Test
    fun invalidEmailShowsMessageAndRegistersNothing() {
        // "ann@" contains "@", so it is not taken as an invite code, and it is still no valid
        // email.
        assertRejectedWith("Please enter a valid email address or invite code.", signIn("ann@"))
    }

    @Test
    fun blankPasswordShowsMessageAndRegistersNothing() {
        // A password of only spaces counts as blank.
        assertRejectedWith("Please enter your password.", signIn("abc123", " "))
    }

    @Test
    fun failedRegistrationShowsSdkMessageAndReenablesInputs() {
        // This flag makes registration fail with "The monitor is deactivated." It is written
        // before launch.
        settings("InternalSettings").putBoolean("sdkDeactivated", true).commit()
        val activity = signIn("abc123")
        // This is checked before idle(): inputs are disabled only while the request is pending and
        // are enabled again once the failure arrives.
        assertFalse(activity.findViewById<View>(R.id.RegisterButton).isEnabled)
        idle()
        assertEquals("The monitor is deactivated.", dialogMessage())
        assertTrue(activity.findViewById<View>(R.id.RegisterButton).isEnabled)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun enterInPasswordFieldSignsIn() {
        val activity = fill("abc123")
        activity.findViewById<EditText>(R.id.PasswordTextInputEditText).requestFocus()
        // Enter in the focused password field must submit just as the button does; there is no
        // click here.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        idle()
        assertEquals("abc123@invite.monitor.example", InternalSettings.getString("registeredId"))
    }

    @Test
    fun helpOpensRegistrationHelpWhichEmailsSupport() {
        val signIn = launch<SignInActivity>().get()
        signIn.findViewById<View>(R.id.RegisterHelpButton).performClick()
        assertEquals(RegistrationHelpActivity::class.java.name,
            shadowOf(signIn).nextStartedActivity.component?.className)
        val help = launch<RegistrationHelpActivity>().get()
        help.findViewById<View>(R.id.RegHelpSupportEmailButton).performClick()
        val mail = shadowOf(help).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO to "mailto:support@monitor.example", mail.action to mail.dataString)
    }
}
