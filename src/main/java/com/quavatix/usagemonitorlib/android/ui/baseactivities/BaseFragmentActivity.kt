package com.quavatix.usagemonitorlib.android.ui.baseactivities

import androidx.fragment.app.FragmentActivity

/** Base of the app's screens that need no action bar. */
open class BaseFragmentActivity : FragmentActivity()
