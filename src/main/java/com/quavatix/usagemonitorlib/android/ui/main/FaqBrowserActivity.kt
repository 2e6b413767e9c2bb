/*
 * Shows the URL from the url extra in a web page fragment under the navigation drawer. When no URL
 * was supplied, it logs an error and closes at once.
 */
package com.quavatix.usagemonitorlib.android.ui.main

import android.os.Bundle
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.quavatix.usagemonitor.androidui.R
import common.core.android.app.ui.util.AppLog
import common.core.android.app.ui.util.ResourceStrings

class FaqBrowserActivity : NavigationDrawerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        AppLog.info("FaqBrowserActivity.onCreate")
        super.onCreate(savedInstanceState)

        // Check mandatory parameter - URL
        val intent = this.intent
        val url = intent?.extras?.getString("url")
        val title: String? = intent?.extras?.getString("title")
        if (url != null) {
            // The layout and drawer are set up only in this branch, so the no-URL path never
            // inflates a view.
            setContentView(R.layout.faq_browser_activity)
            val fragment = WebPageFragment()
            val args = Bundle()
            args.putString("ARG_URL", url)
            fragment.arguments = args
            val transaction = this.supportFragmentManager.beginTransaction()
            transaction.replace(R.id.FaqBrowserFragment, fragment)
            transaction.commit()

            // Show navigation drawer
            val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
            val navigationView = findViewById<NavigationView>(R.id.navigation_drawer)
            this.setupDrawer(drawerLayout, navigationView, true)
        } else {
            AppLog.error("FaqBrowserActivity could not find URL")
            this.finish()
        }

        // Show title
        if (title != null) {
            this.setTitle(title)
        } else {
            this.title = ResourceStrings.get(R.string.app_name)
        }
    }
}
