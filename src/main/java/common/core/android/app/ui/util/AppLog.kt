package common.core.android.app.ui.util

import android.util.Log

/** The app's log, written to logcat under one tag. */
object AppLog {
    private const val TAG = "UsageMonitor"

    fun log(message: String) {
        // Every level shares one tag, so filtering logcat by UsageMonitor shows all of the app's
        // lines.
        Log.v(TAG, message)
    }

    fun debug(message: String) {
        Log.d(TAG, message)
    }

    fun info(message: String) {
        Log.i(TAG, message)
    }

    fun logWarning(message: String) {
        Log.w(TAG, message)
    }

    fun error(message: String) {
        Log.e(TAG, message)
    }
}
