package com.quavatix.usagemonitorlib.android.ui.application

import android.app.Application
import android.content.pm.ApplicationInfo
import com.quavatix.usagemonitor.android.init.ContextProvider

class UsageMonitorApplication : Application() {
    override fun onCreate() {
        // super.onCreate runs before the provider is filled, so nothing in Application setup can
        // rely on ContextProvider yet.
        super.onCreate()
        // The SDK and ResourceStrings reach the app's context through the provider.
        ContextProvider.applicationContext = this
    }

    companion object {
        /** True for a debuggable build, which shows the Debug entry in the drawer. */
        fun isDebugEnabled(): Boolean {
            val flags = ContextProvider.applicationContext.applicationInfo.flags
            // Infix and binds tighter than !=, so this tests only the debuggable bit.
            return flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        }
    }
}
