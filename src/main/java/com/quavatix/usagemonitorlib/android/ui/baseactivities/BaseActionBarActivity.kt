package com.quavatix.usagemonitorlib.android.ui.baseactivities

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/** Base of the app's screens that show an action bar, either the window's or their own toolbar. */
open class BaseActionBarActivity : AppCompatActivity() {
    /** Makes the layout's toolbar this screen's action bar. */
    fun setToolbar(toolbar: Toolbar) {
        // The theme must have no window action bar, or AppCompat throws when a toolbar is set.
        setSupportActionBar(toolbar)
    }

    /**
     * Null if the theme has no action bar and setToolbar was never called.
     */
    fun getActionBarCompat(): ActionBar? {
        return supportActionBar
    }
}
