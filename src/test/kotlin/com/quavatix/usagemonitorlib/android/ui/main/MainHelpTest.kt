package com.quavatix.usagemonitorlib.android.ui.main

import android.content.Intent
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.quavatix.usagemonitor.androidui.R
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
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class MainHelpTest {
    private fun MainHelpActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Returns the intent started by the click, or null if the click started nothing.
     */
    private fun MainHelpActivity.click(id: Int): Intent? =
        findViewById<View>(id).performClick().let { shadowOf(this).nextStartedActivity }

    @Test
    fun showsContactSupportTextsWithAppName() {
        val activity = launch<MainHelpActivity>().get()
        assertEquals("Help", activity.title)
        assertEquals("Contact Usage Monitor support", activity.textOf(R.id.MainHelpContactSupportTitle))
        assertEquals("If you have a question about Usage Monitor, call or email the support team.",
            activity.textOf(R.id.MainHelpContactSupportText))
    }

    @Test
    fun callAndEmailButtonsStartDialerAndMail() {
        // The phone number becomes a tel: ACTION_DIAL intent and the address a mailto:
        // ACTION_SENDTO intent, both read from PassiveSettings.
        settings("PassiveSettings").putString("supportPhoneNumber", "0123456")
            .putString("supportEmail", "help@monitor.example").commit()
        val activity = launch<MainHelpActivity>().get()
        val dial = activity.click(R.id.MainHelpCallButton)!!
        assertEquals(Intent.ACTION_DIAL to "tel:0123456", dial.action to dial.dataString)
        val mail = activity.click(R.id.MainHelpEmailButton)!!
        assertEquals(Intent.ACTION_SENDTO to "mailto:help@monitor.example", mail.action to mail.dataString)
    }

    @Test
    fun contactButtonsHiddenWithoutSettings() {
        val activity = launch<MainHelpActivity>().get()
        // With no number or address stored, neither contact button is visible.
        assertFalse(activity.shown(R.id.MainHelpCallButton) || activity.shown(R.id.MainHelpEmailButton))
    }

    @Test
    fun supportInfoShownOnlyWhenEnabledAndNotHiddenByCaller() {
        val ids = listOf(R.id.MainHelpSeparator, R.id.MainHelpContactSupportInfoLayout)
        // Each launch is a new activity reading the current settings. The support block needs
        // supportScreenEnabled.
        assertEquals(listOf(false, false), ids.map { launch<MainHelpActivity>().get().shown(it) })
        settings("PassiveSettings").putBoolean("supportScreenEnabled", true).commit()
        assertEquals(listOf(true, true), ids.map { launch<MainHelpActivity>().get().shown(it) })
        // The caller's hideSupportInfo extra hides the block even though the setting is on.
        val hidden = launch<MainHelpActivity>("hideSupportInfo" to true).get()
        assertEquals(listOf(false, false), ids.map { hidden.shown(it) })
    }

    @Test
    fun upModeShowsUpLocksDrawerAndHomeFinishes() {
        // In up mode the drawer is locked closed and the action bar shows Up instead.
        val activity = launch<MainHelpActivity>("displayHomeAsUp" to true).get()
        assertTrue(activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, activity.findViewById<DrawerLayout>(R.id.drawer_layout)
            .getDrawerLockMode(GravityCompat.START))
        // In up mode the support info button starts nothing, whatever the settings.
        assertNull(activity.click(R.id.MainHelpSupportInfoButton))
        assertTrue(activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home)))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun supportInfoButtonOpensPasscodeScreenInDrawerMode() {
        settings("PassiveSettings").putBoolean("supportScreenEnabled", true).commit()
        // In drawer mode with support enabled, the button opens the passcode screen.
        assertEquals(SupportPasscodeActivity::class.java.name,
            launch<MainHelpActivity>().get().click(R.id.MainHelpSupportInfoButton)?.component?.className)
    }
}
