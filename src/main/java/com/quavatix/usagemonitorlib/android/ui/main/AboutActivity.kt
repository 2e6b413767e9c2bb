/*
 * Shows the about screen. When neither the terms nor the privacy asset gives a URL, it shows a
 * single about fragment; otherwise it shows a tabbed pager with an about page plus one web page
 * for each asset that gives a URL. Tabs and pages are added in the same order, so a tab's position
 * is the index of its page, and two listeners keep the tab strip and the pager on that same index.
 * The pager index is saved and restored when the activity is recreated, and the navigation drawer
 * is set up on both paths.
 */
package com.quavatix.usagemonitorlib.android.ui.main

import android.os.Bundle
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.quavatix.usagemonitor.android.files.AssetLocator
import com.quavatix.usagemonitor.androidui.R
import common.core.android.app.ui.util.AppLog
import common.core.android.app.ui.util.ResourceStrings

class AboutActivity : NavigationDrawerActivity() {
    /**
     * Replaces the activity layout's content with a bare about fragment and is used only when
     * there are no documents to tab between.
     */
    private fun showAboutFragment() {
        // Show fragment...
        val transaction = this.supportFragmentManager.beginTransaction()
        transaction.replace(R.id.AboutActivityLayout, AboutFragment())
        transaction.commit()
    }

    /**
     * Builds a web page fragment but does not attach it. The URL travels under the ARG_URL
     * argument key, the same key the browser activities use, and the caller hands the fragment to
     * the pager adapter.
     */
    private fun loadWebPage(url: String): Fragment {
        AppLog.info("AboutActivity.loadWebPage $url")
        val fragment = WebPageFragment()
        val args = Bundle()
        args.putString("ARG_URL", url)
        fragment.arguments = args
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.info("AboutActivity.onCreate")
        this.setContentView(R.layout.about_activity)
        this.title = ResourceStrings.get(R.string.app_name)

        val termsFileURL = AssetLocator.getFileUrl("terms.html")
        val privacyFileURL = AssetLocator.getFileUrl("privacy.html")
        val fragments: MutableList<Fragment> = mutableListOf()

        // Null and empty URLs are treated alike, so an asset whose URL is an empty string gets no
        // tab.
        if (termsFileURL.isNullOrEmpty() && privacyFileURL.isNullOrEmpty()) {
            showAboutFragment()
        } else {
            // Show tabs...
            val tabLayout = this.findViewById<TabLayout>(R.id.aboutTabLayout)
            val viewPager = this.findViewById<ViewPager>(R.id.aboutViewPager)

            // Load tabs and fragments...
            // About tab...
            val aboutTab = tabLayout.newTab()
            aboutTab.text = ResourceStrings.get(R.string.about_screen_tab_about)
            tabLayout.addTab(aboutTab)
            fragments.add(AboutFragment())

            // Add terms if installed...
            if (!termsFileURL.isNullOrEmpty()) {
                val termsTab = tabLayout.newTab()
                termsTab.text = ResourceStrings.get(R.string.about_screen_tab_terms)
                tabLayout.addTab(termsTab)
                fragments.add(loadWebPage(termsFileURL))
            }

            // Add privacy if installed...
            if (!privacyFileURL.isNullOrEmpty()) {
                val privacyTab = tabLayout.newTab()
                privacyTab.text = ResourceStrings.get(R.string.about_screen_tab_privacy)
                tabLayout.addTab(privacyTab)
                fragments.add(loadWebPage(privacyFileURL))
            }

            // initialise the view pager and listeners
            val pagerAdapter = PagerFragmentAdapter(this.supportFragmentManager, fragments)
            viewPager.adapter = pagerAdapter
            // Pager swipes move the tab indicator, and the tab listener below moves the pager when
            // a tab is tapped. Both depend on tab and page indexes matching.
            viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.position?.let { viewPager.currentItem = it }
                }
                override fun onTabUnselected(tab: TabLayout.Tab?) { }
                override fun onTabReselected(tab: TabLayout.Tab?) { }
            })

            // Select first tab
            viewPager.currentItem = 0
        }

        // Setup navigation drawer
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        val navigationView = findViewById<NavigationView>(R.id.navigation_drawer)
        this.setupDrawer(drawerLayout, navigationView, true)
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        val viewPager = this.findViewById<ViewPager>(R.id.aboutViewPager)
        // Stores the pager index so a recreated activity reopens on the same tab.
        savedInstanceState.putInt("selected_tab", viewPager.currentItem)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // A missing key reads as 0, which is the about tab. This runs after onCreate, so the
        // adapter built there is already in place when the index is applied.
        val selectedTab = savedInstanceState.getInt("selected_tab")
        val viewPager = this.findViewById<ViewPager>(R.id.aboutViewPager)
        viewPager.currentItem = selectedTab
    }
}
