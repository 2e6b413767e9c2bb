package com.quavatix.usagemonitorlib.android.ui.main

import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.quavatix.usagemonitor.androidui.R
import com.quavatix.usagemonitorlib.android.ui.idle
import com.quavatix.usagemonitorlib.android.ui.launch
import com.quavatix.usagemonitorlib.android.ui.textOf
import com.quavatix.usagemonitorlib.android.ui.writeFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Each test starts with a fresh app files directory, so which of terms.html and privacy.html the
 * test writes decides which tabs appear.
 */
@RunWith(RobolectricTestRunner::class)
class AboutTest {
    private fun tabTitles(activity: AboutActivity): List<String> {
        val tabs = activity.findViewById<TabLayout>(R.id.aboutTabLayout)
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    @Test
    fun aboutAloneWithoutTermsOrPrivacy() {
        // No document files are written here, so the screen shows only the about fragment, with no
        // tabs and no pager adapter.
        val activity = launch<AboutActivity>().get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.AboutActivityLayout) is AboutFragment)
        assertEquals("Usage Monitor", activity.textOf(R.id.AboutTitleText))
        assertEquals("1.0", activity.textOf(R.id.VersionText))
        assertEquals(emptyList<String>(), tabTitles(activity))
        assertNull(activity.findViewById<ViewPager>(R.id.aboutViewPager).adapter)
    }

    @Test
    fun tabsForTheDocumentsPresent() {
        writeFile("privacy.html", "<p>Privacy</p>")
        val activity = launch<AboutActivity>().get()
        // With only privacy.html present, the About tab comes first and Privacy follows, giving
        // two pages.
        assertEquals(listOf("About", "Privacy"), tabTitles(activity))
        assertEquals(2, activity.findViewById<ViewPager>(R.id.aboutViewPager).adapter!!.count)
    }

    @Test
    fun selectedTabSurvivesRecreation() {
        writeFile("terms.html", "<p>Terms</p>")
        writeFile("privacy.html", "<p>Privacy</p>")
        val controller = launch<AboutActivity>()
        assertEquals(listOf("About", "Terms", "Privacy"), tabTitles(controller.get()))
        // Index 2 is Privacy. A non-default tab is chosen so that a reset to About after
        // recreation would fail.
        controller.get().findViewById<TabLayout>(R.id.aboutTabLayout).getTabAt(2)!!.select()
        controller.recreate()
        // Let posted restore work run before reading the pager and tab positions.
        idle()
        assertEquals(2, controller.get().findViewById<ViewPager>(R.id.aboutViewPager).currentItem)
        assertEquals(2, controller.get().findViewById<TabLayout>(R.id.aboutTabLayout).selectedTabPosition)
    }
}
