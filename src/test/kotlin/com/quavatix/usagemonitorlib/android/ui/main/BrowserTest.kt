package com.quavatix.usagemonitorlib.android.ui.main

import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import com.google.android.material.navigation.NavigationView
import com.quavatix.usagemonitor.androidui.R
import com.quavatix.usagemonitorlib.android.ui.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class BrowserTest {
    @Test
    fun faqPageShowsUrlWithDrawerAndHidesProgressOnceLoaded() {
        // The "url" and "title" extras give the page to load and the activity title.
        val activity = launch<FaqBrowserActivity>("url" to "https://localhost/faq.html", "title" to "FAQs").get()
        assertEquals("FAQs", activity.title)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.FaqBrowserFragment) is WebPageFragment)
        val webView = activity.findViewById<WebView>(R.id.browserFragmentWebView)
        assertEquals("https://localhost/faq.html", shadowOf(webView).lastLoadedUrl)
        assertTrue(activity.findViewById<NavigationView>(R.id.navigation_drawer).menu.size() > 0)

        // Robolectric never finishes loading a page, so the client's finished callback is called
        // by hand. The progress bar hides only after it.
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://localhost/faq.html")
        assertEquals(View.GONE, activity.findViewById<ProgressBar>(R.id.browserFragmentProgressBar).visibility)
    }

    @Test
    fun faqWithoutUrlCloses() {
        // Without a "url" extra the activity finishes itself during launch.
        assertTrue(launch<FaqBrowserActivity>("title" to "FAQs").get().isFinishing)
    }

    @Test
    fun launchedBrowserShowsPageAndUpCloses() {
        val caller = launch<MainActivity>().get()
        BrowserActivity.launch(caller, "https://localhost/page.html", "Page")
        // The intent written by BrowserActivity.launch is replayed into a new activity, so the
        // extras it sets are what the browser reads.
        val intent = shadowOf(caller).nextStartedActivity
        val browser = Robolectric.buildActivity(BrowserActivity::class.java, intent).setup().get()
        assertEquals("Page", browser.title)
        assertEquals("https://localhost/page.html",
            shadowOf(browser.findViewById<WebView>(R.id.browserFragmentWebView)).lastLoadedUrl)
        // android.R.id.home is the Up button.
        browser.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertTrue(browser.isFinishing)
    }

    @Test
    fun launchForResultUsesTheResultIdAsRequestCode() {
        val caller = launch<MainActivity>().get()
        // The last argument, 7, is the result id and must come back as the request code.
        BrowserActivity.launchForResult(caller, "https://localhost/page.html", "Page", 7)
        val started = shadowOf(caller).nextStartedActivityForResult
        assertEquals(7, started.requestCode)
        assertEquals("https://localhost/page.html", started.intent.getStringExtra("url"))
    }
}
