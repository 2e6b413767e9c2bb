package com.quavatix.usagemonitorlib.android.ui.main

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.quavatix.usagemonitor.androidui.R
import com.quavatix.usagemonitorlib.android.ui.app
import com.quavatix.usagemonitorlib.android.ui.debug.DebugActivity
import com.quavatix.usagemonitorlib.android.ui.idle
import com.quavatix.usagemonitorlib.android.ui.launch
import com.quavatix.usagemonitorlib.android.ui.settings
import com.quavatix.usagemonitorlib.android.ui.writeFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NavigationDrawerTest {
    private fun menuOf(activity: NavigationDrawerActivity): Menu =
        activity.findViewById<NavigationView>(R.id.navigation_drawer).menu

    private fun titles(activity: NavigationDrawerActivity): List<String> {
        val menu = menuOf(activity)
        return (0 until menu.size()).map { menu.getItem(it).title.toString() }
    }

    private fun select(activity: NavigationDrawerActivity, title: String) {
        val menu = menuOf(activity)
        // Entries are found by visible title, so these tests follow the string resources. first
        // throws if no entry matches.
        val item: MenuItem = (0 until menu.size()).map { menu.getItem(it) }.first { it.title == title }
        activity.findViewById<NavigationView>(R.id.navigation_drawer).menu.performIdentifierAction(item.itemId, 0)
    }

    @Test
    fun startShowsToolbarAndDefaultMenu() {
        val activity = launch<MainActivity>().get()
        assertEquals("Usage Monitor", activity.title)
        assertNotNull(activity.supportActionBar)
        assertEquals(listOf("Home", "Settings", "About"), titles(activity))
    }

    @Test
    fun menuEntriesFollowSettingsAssetsAndInbox() {
        // Every extra entry has its own condition. dashboardUrl adds the dashboard entry, labelled
        // by RemoteConfig's dashboardUrlLabel. faq.html adds FAQs, helpEnabled adds Help,
        // inbox.json adds Inbox, and the debuggable flag adds Debug.
        settings("PassiveSettings").putString("dashboardUrl", "https://localhost/data")
            .putBoolean("helpEnabled", true).commit()
        settings("RemoteConfig").putString("dashboardUrlLabel", "My results").commit()
        writeFile("faq.html", "<p>FAQ</p>")
        writeFile("inbox.json", """[{"id":1,"title":"a","body":"b","read":false},
            {"id":2,"title":"c","body":"d","read":true},{"id":3,"title":"e","body":"f","read":false}]""")
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        val activity = launch<MainActivity>().get()
        // The inbox count covers unread messages only: ids 1 and 3 give 2.
        assertEquals(listOf("Home", "My results", "FAQs", "Settings", "Help", "About", "Inbox (2)", "Debug"),
            titles(activity))
    }

    @Test
    fun inboxWithOnlyReadMessagesHasPlainTitle() {
        writeFile("inbox.json", """[{"id":2,"title":"c","body":"d","read":true}]""")
        // With no unread messages the entry reads plain "Inbox", without a count.
        assertTrue("Inbox" in titles(launch<MainActivity>().get()))
    }

    @Test
    fun settingsHiddenOnlyWhenNoRuleHolds() {
        // With re-registration disabled and surveys enabled but no survey stored, no rule holds,
        // so Settings leaves the menu.
        settings("PassiveSettings").putBoolean("disableReRegistration", true)
            .putBoolean("surveysEnabled", true).commit()
        assertFalse("Settings" in titles(launch<MainActivity>().get()))
        // Surveys count only when some survey exists.
        settings("SurveySettings").putBoolean("hasSurveys", true).commit()
        assertTrue("Settings" in titles(launch<MainActivity>().get()))
    }

    @Test
    fun choosingAnEntryOpensItsScreenLaterAndClosesThisOne() {
        val activity = launch<SettingsActivity>().get()
        select(activity, "About")
        // The chosen screen does not start immediately. The launch waits on the main looper.
        assertNull(shadowOf(activity).nextStartedActivity)
        // 250 ms of looper time is enough to run the delayed launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        assertEquals(AboutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // Screens other than MainActivity finish themselves after opening the chosen entry.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun mainActivityStaysWhenAnEntryIsChosen() {
        settings("PassiveSettings").putString("dashboardUrl", "https://localhost/data").commit()
        val activity = launch<MainActivity>().get()
        // With no dashboardUrlLabel the dashboard entry uses its default title.
        select(activity, "View my data")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(FaqBrowserActivity::class.java.name, started.component?.className)
        assertEquals("https://localhost/data", started.getStringExtra("url"))
        // SINGLE_TOP makes an existing browser on top receive the new URL instead of being stacked
        // again.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun openDrawerShowsAppNameAndClosingRestoresTitle() {
        val activity = launch<SettingsActivity>().get()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        // Passing false for animate lets the drawer open or close on idle without running an
        // animation.
        drawer.openDrawer(GravityCompat.START, false)
        idle()
        // While the drawer is open the title is the app name. Closing it brings back the screen's
        // own title.
        assertEquals("Usage Monitor", activity.title)
        drawer.closeDrawer(GravityCompat.START, false)
        idle()
        assertEquals("Settings", activity.title)
    }
}
