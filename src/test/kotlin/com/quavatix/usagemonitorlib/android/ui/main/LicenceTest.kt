package com.quavatix.usagemonitorlib.android.ui.main

import android.app.Activity
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.webkit.WebView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.quavatix.usagemonitor.androidui.R
import com.quavatix.usagemonitorlib.android.ui.launch
import com.quavatix.usagemonitorlib.android.ui.textOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LicenceTest {
    private val terms = "file:///data/terms.html"
    private val privacy = "file:///data/privacy.html"

    private fun pages(activity: LicenceActivityBase): List<WebView> =
        activity.supportFragmentManager.fragments.filterIsInstance<WebPageFragment>()
            .map { it.requireView().findViewById(R.id.browserFragmentWebView) }

    /**
     * Stands in for page load completion by reporting the WebView's last loaded URL as finished.
     */
    private fun loaded(page: WebView) = shadowOf(page).webViewClient.onPageFinished(page, shadowOf(page).lastLoadedUrl)

    private fun Activity.shows(id: Int): Int = findViewById<View>(id).visibility

    /**
     * File URLs are what the pages load. The original URLs are only handed back in the accept
     * result.
     */
    private fun launchBoth() = launch<LicenceScreen2Activity>(
        "EXTRA_TERMS_FILE_URL" to terms, "EXTRA_PRIVACY_POLICY_FILE_URL" to privacy,
        "EXTRA_TERMS_ORIGINAL_URL" to "https://a.example/terms",
        "EXTRA_PRIVACY_POLICY_ORIGINAL_URL" to "https://a.example/privacy").get()

    @Test
    fun licencePageShowsNextOnceLoadedAndNextFinishesWithFirstUserResult() {
        val activity = launch<LicenceScreen1Activity>("EXTRA_LICENCE_FILE_URL" to terms).get()
        val page = pages(activity).single()
        assertEquals(terms, shadowOf(page).lastLoadedUrl)
        // A single licence has no tabs and no left button. The right button stays INVISIBLE,
        // keeping its space, until the page has loaded.
        assertEquals(listOf(GONE, GONE, INVISIBLE),
            listOf(R.id.licenceTabLayout, R.id.licenceLeftButton, R.id.licenceRightButton).map { activity.shows(it) })
        loaded(page)
        assertEquals(VISIBLE, activity.shows(R.id.licenceRightButton))
        assertEquals("Next", activity.textOf(R.id.licenceRightButton))
        activity.findViewById<View>(R.id.licenceRightButton).performClick()
        assertTrue(activity.isFinishing)
        // Next finishes with RESULT_FIRST_USER, not RESULT_OK.
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(activity).resultCode)
    }

    @Test
    fun termsAndPrivacyShowAsTabsAndAcceptWaitsForEveryPage() {
        val activity = launchBoth()
        val tabs = activity.findViewById<TabLayout>(R.id.licenceTabLayout)
        assertEquals(listOf("Terms", "Privacy"), (0..1).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(1)!!.select()
        assertEquals(1, activity.findViewById<ViewPager>(R.id.licenceViewPager).currentItem)
        val pages = pages(activity)
        assertEquals(listOf(terms, privacy), pages.map { shadowOf(it).lastLoadedUrl })
        loaded(pages[0])
        // Reporting the same page twice must not count as two loaded pages. The right button waits
        // until every page has finished.
        loaded(pages[0])
        assertEquals(INVISIBLE, activity.shows(R.id.licenceRightButton))
        loaded(pages[1])
        assertEquals(VISIBLE, activity.shows(R.id.licenceRightButton))
    }

    @Test
    fun acceptReturnsTheOriginalUrlsAndDeclineReturnsNothing() {
        val accepted = launchBoth()
        pages(accepted).forEach { loaded(it) }
        accepted.findViewById<View>(R.id.licenceRightButton).performClick()
        assertTrue(accepted.isFinishing)
        // 1 is the value of Activity.RESULT_FIRST_USER, the same code the single licence screen
        // returns.
        assertEquals(1, shadowOf(accepted).resultCode)
        val result = shadowOf(accepted).resultIntent
        assertEquals("https://a.example/terms", result.getStringExtra("EXTRA_ACCEPTED_TERMS_ORIGINAL_URL"))
        assertEquals("https://a.example/privacy", result.getStringExtra("EXTRA_ACCEPTED_PRIVACY_POLICY_ORIGINAL_URL"))
        val declined = launchBoth()
        declined.findViewById<View>(R.id.licenceLeftButton).performClick()
        assertTrue(declined.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(declined).resultCode)
        // Declining returns RESULT_CANCELED with no intent, so no URL is reported as accepted.
        assertNull(shadowOf(declined).resultIntent)
    }

    @Test
    fun singleUrlShowsOnePageWithoutTabs() {
        // Either file extra given on its own yields one page and no tab layout.
        for (extra in listOf("EXTRA_TERMS_FILE_URL", "EXTRA_PRIVACY_POLICY_FILE_URL")) {
            val activity = launch<LicenceScreen2Activity>(extra to privacy).get()
            assertEquals(GONE, activity.shows(R.id.licenceTabLayout))
            assertEquals(privacy, shadowOf(pages(activity).single()).lastLoadedUrl)
        }
    }
}
