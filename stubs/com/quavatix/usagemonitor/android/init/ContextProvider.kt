// Stand-in for the monitoring SDK (the real SDK is not available), written for this app.
package com.quavatix.usagemonitor.android.init

import android.content.Context

/** Holds the application context; set by the app's Application.onCreate. */
object ContextProvider {
    lateinit var applicationContext: Context
}
