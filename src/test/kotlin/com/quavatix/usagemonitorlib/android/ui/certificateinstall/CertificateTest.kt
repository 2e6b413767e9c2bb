package com.quavatix.usagemonitorlib.android.ui.certificateinstall

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.quavatix.usagemonitor.androidui.R
import com.quavatix.usagemonitorlib.android.ui.app
import com.quavatix.usagemonitorlib.android.ui.launch
import com.quavatix.usagemonitorlib.android.ui.settings
import com.quavatix.usagemonitorlib.android.ui.writeFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CertificateTest {
    /**
     * Clicks Next, then answers the document picker with the given result as the picker would.
     */
    private fun pick(activity: Activity, resultCode: Int, data: Intent?): ShadowActivity.IntentForResult {
        activity.findViewById<View>(R.id.nextButton).performClick()
        // Pops the picker launch from the plain started queue, so later checks see only what the
        // result started.
        shadowOf(activity).nextStartedActivity
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, resultCode, data)
        return request
    }

    /**
     * Consumes the next started activity, so each check looks at a fresh launch.
     */
    private fun settingsStepStarted(activity: Activity) = assertEquals(
        OpenCertificateSettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)

    @Test
    fun savingWritesTheCertificateOpensTheSettingsStepAndCloses() {
        // The SDK's certificate file that the screen copies into the chosen document.
        writeFile("ca.crt", "-----BEGIN CERTIFICATE-----")
        // A cache file stands for the document the user picks. Uri.fromFile lets the activity
        // write to it.
        val target = File(app.cacheDir, "saved.crt")
        val activity = launch<SaveCertificateActivity>().get()
        val request = pick(activity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(target)))
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
        assertEquals("application/x-x509-ca-cert", request.intent.type)
        assertEquals(1, request.requestCode)
        // The saved document must hold exactly the file's contents.
        assertEquals("-----BEGIN CERTIFICATE-----", target.readText())
        settingsStepStarted(activity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cancelledPickerKeepsTheScreenAndPickerWithoutFileStillMovesOn() {
        val activity = launch<SaveCertificateActivity>().get()
        // A cancelled picker starts nothing and leaves the screen open.
        pick(activity, Activity.RESULT_CANCELED, null)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
        // RESULT_OK without a document URI still moves on to the settings step.
        pick(activity, Activity.RESULT_OK, Intent())
        settingsStepStarted(activity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun settingsButtonOpensSecuritySettingsAndClosesOnlyAfterOnboarding() {
        val onboarding = launch<OpenCertificateSettingsActivity>().get()
        onboarding.findViewById<View>(R.id.nextButton).performClick()
        assertEquals("android.settings.SECURITY_SETTINGS", shadowOf(onboarding).nextStartedActivity.action)
        assertFalse(onboarding.isFinishing)
        // The tracker records the step before onboarding is complete.
        assertTrue(app.getSharedPreferences("PermissionTracker", 0).contains("Certificate"))
        // commit writes synchronously, so the next launch reads the flag.
        settings("InternalSettings").putBoolean("onboardingComplete", true).commit()
        val later = launch<OpenCertificateSettingsActivity>().get()
        later.findViewById<View>(R.id.nextButton).performClick()
        assertEquals("android.settings.SECURITY_SETTINGS", shadowOf(later).nextStartedActivity.action)
        assertTrue(later.isFinishing)
    }
}
