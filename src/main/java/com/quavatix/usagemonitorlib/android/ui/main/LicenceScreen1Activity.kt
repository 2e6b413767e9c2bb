/*
 * Shows the first licence step with a single Next button, which returns RESULT_FIRST_USER to the
 * caller. When a licence URL is supplied, the tabs are hidden and the page loads into the tab
 * content area, and Next stays hidden until that page has loaded.
 */
package com.quavatix.usagemonitorlib.android.ui.main

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.google.android.material.tabs.TabLayout
import com.quavatix.usagemonitor.androidui.R
import common.core.android.app.ui.util.AppLog
import common.core.android.app.ui.util.ResourceStrings

class LicenceScreen1Activity : LicenceActivityBase() {
    override fun getActionButton(): Button {
        // The right button is the action button, so it is the one the base class hides while pages
        // load.
        return this.getRightButton()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLog.info("LicenceScreen1Activity.onCreate")
        super.onCreate(savedInstanceState)

        // Format the form
        this.getTitleText().text = ResourceStrings.get(R.string.licence_screen_1_title)
        this.getBodyText().text = ResourceStrings.get(R.string.licence_screen_1_text)
        this.getLeftButton().visibility = View.GONE
        this.getRightButton().text = ResourceStrings.get(R.string.licence_screen_next)

        // Check for URL
        val licenceFileURL = this.intent.getStringExtra("EXTRA_LICENCE_FILE_URL")
        if (licenceFileURL != null) {
            // Hide tabs and show the licence page...
            val tabLayout = this.findViewById<TabLayout>(R.id.licenceTabLayout)
            tabLayout.visibility = View.GONE
            showPageInto(R.id.tabContent, licenceFileURL)
        }

        // Close on click/action
        this.getRightButton().setOnClickListener {
            finishWithResult()
        }
    }
}
