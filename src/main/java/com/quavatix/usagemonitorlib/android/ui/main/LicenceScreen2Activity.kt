/*
 * Shows a terms document, a privacy policy document or both, loaded from file URLs in the
 * launching intent. When the user accepts, it returns the matching original URLs to the caller.
 * With both URLs, two page fragments go into a ViewPager, and the pager and a TabLayout are linked
 * so each follows the other. With one URL, the tab strip is hidden and that page goes into
 * tabContent. The selected pager index survives recreation under the "selected_tab" key.
 */
package com.quavatix.usagemonitorlib.android.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.quavatix.usagemonitor.androidui.R
import common.core.android.app.ui.util.text
import common.core.android.app.ui.util.AppLog

class LicenceScreen2Activity : LicenceActivityBase() {

    override fun getActionButton(): Button {
        return getRightButton()
    }

    override fun finishWithResult() {
        val data = Intent()
        val extras = intent.extras
        // The result carries the ORIGINAL_URL extras, not the FILE_URL extras used to load the
        // pages; if an original URL is missing, the result extra is null.
        data.putExtra(
                "EXTRA_ACCEPTED_TERMS_ORIGINAL_URL",
                extras?.getString("EXTRA_TERMS_ORIGINAL_URL")
        )
        data.putExtra(
                "EXTRA_ACCEPTED_PRIVACY_POLICY_ORIGINAL_URL",
                extras?.getString("EXTRA_PRIVACY_POLICY_ORIGINAL_URL")
        )
        // RESULT_FIRST_USER (1) is what callers see on accept; declining goes through closeScreen
        // and never sets it.
        setResult(RESULT_FIRST_USER, data)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLog.debug("LicenceScreen2Activity.onCreate")
        super.onCreate(savedInstanceState)
        getTitleText().text = text(R.string.licence_screen_2_title)
        getBodyText().text = text(R.string.licence_screen_2_text)

        // Load the contents of the specified terms and privacy policy files
        val termsUrl = intent.extras?.getString("EXTRA_TERMS_FILE_URL")
        val privacyPolicyUrl = intent.extras?.getString("EXTRA_PRIVACY_POLICY_FILE_URL")
        // With neither URL present, no branch runs, so no page is loaded and the tab strip stays
        // visible but empty.
        if (termsUrl != null && privacyPolicyUrl != null) {
            // Two pages: Use a tabbed layout and swipe-able pager
            val tabs = findViewById<TabLayout>(R.id.licenceTabLayout)
            val pager = findViewById<ViewPager>(R.id.licenceViewPager)
            val pagerFragments = ArrayList<Fragment>()
            tabs.addTab(tabs.newTab().also { it.text = text(R.string.licence_screen_tab_terms) })
            // Fragments are added in the same order as their tabs, so tab position 0 is terms and
            // 1 is the privacy policy; PagerTabListener relies on this, using tab.position
            // directly as the pager index.
            pagerFragments.add(loadPageFragment(termsUrl))
            tabs.addTab(tabs.newTab().also { it.text = text(R.string.licence_screen_tab_privacy) })
            pagerFragments.add(loadPageFragment(privacyPolicyUrl))

            // Set up the pager and link to the tabs in both directions
            val adapter = PagerFragmentAdapter(supportFragmentManager, pagerFragments)
            pager.adapter = adapter
            // Swiping the pager selects the matching tab, and tapping a tab moves the pager; a tap
            // that echoes back is harmless because reselection does nothing.
            pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabs))
            tabs.addOnTabSelectedListener(PagerTabListener(pager))
            pager.currentItem = 0 // first tab
        } else if (termsUrl != null) {
            // Single page: No navigation
            findViewById<TabLayout>(R.id.licenceTabLayout).visibility = View.GONE
            showPageInto(R.id.tabContent, termsUrl)
        } else if (privacyPolicyUrl != null) {
            // Single page: No navigation
            findViewById<TabLayout>(R.id.licenceTabLayout).visibility = View.GONE
            showPageInto(R.id.tabContent, privacyPolicyUrl)
        }

        // Only support the accept and exit options
        getRightButton().text = text(R.string.licence_screen_accept)
        getLeftButton().text = text(R.string.licence_screen_decline)
        getRightButton().setOnClickListener { finishWithResult() }
        getLeftButton().setOnClickListener { closeScreen() }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Defaults to 0, the first page, if the key is absent.
        val tab = savedInstanceState.getInt("selected_tab")
        findViewById<ViewPager>(R.id.licenceViewPager).currentItem = tab
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        val pager = findViewById<ViewPager>(R.id.licenceViewPager)
        // In the single-page layouts the pager has no adapter, so this saves 0.
        savedInstanceState.putInt("selected_tab", pager.currentItem)
    }

    private class PagerTabListener(private val pager: ViewPager) : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // A null tab is ignored, leaving the pager where it is.
            if (tab != null)
                pager.currentItem = tab.position
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}

        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }
}
