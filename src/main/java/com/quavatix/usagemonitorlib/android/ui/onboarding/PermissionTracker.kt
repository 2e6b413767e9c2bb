package com.quavatix.usagemonitorlib.android.ui.onboarding

import android.content.Context
import com.quavatix.usagemonitor.android.init.ContextProvider

/** Records the onboarding steps the user was sent to, with the time they were sent. */
object PermissionTracker {
    enum class PermissionType { Certificate }

    fun track(type: PermissionType) {
        ContextProvider.applicationContext.getSharedPreferences("PermissionTracker", Context.MODE_PRIVATE)
            .edit().putLong(type.name, System.currentTimeMillis()).apply()
    }
}
