package com.quavatix.usagemonitorlib.android.ui.main

import android.os.Bundle
import com.quavatix.usagemonitor.androidui.R
import common.core.android.app.ui.util.AppLog
import common.core.android.app.ui.util.ResourceStrings

/** The launcher screen: the app's home, with the navigation drawer. */
class MainActivity : NavigationDrawerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        AppLog.info("MainActivity.onCreate")
        super.onCreate(savedInstanceState)
        // The content view must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.main_activity)
        // Read from resources at creation, so the title follows a language switch when the screen
        // is recreated.
        title = ResourceStrings.get(R.string.app_name)
        setupDrawer(findViewById(R.id.drawer_layout), findViewById(R.id.navigation_drawer), true)
    }
}
