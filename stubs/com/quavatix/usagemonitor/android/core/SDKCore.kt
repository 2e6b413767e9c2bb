// Stand-in for the monitoring SDK (the real SDK is not available), written for this app.
package com.quavatix.usagemonitor.android.core

import android.text.format.DateUtils
import com.quavatix.usagemonitor.android.UMSDK
import com.quavatix.usagemonitor.android.init.ContextProvider
import com.quavatix.usagemonitor.android.settings.InternalSettings
import com.quavatix.usagemonitor.android.settings.PassiveSettings
import com.quavatix.usagemonitor.android.settings.SurveySettings
import com.quavatix.usagemonitor.android.utils.DateFormatter
import java.util.Calendar
import java.util.Date

/** Diagnostics about the SDK. */
object SDKCore {

    /** The SDK's state as multi-line text, for the debug screen. */
    fun getSupportInfo(): String {
        val lastUpload = UMSDK.getLastUploadTime()
        val lines = listOf(
            "SDK activated: ${UMSDK.isSDKActivated()}",
            "Server URL: ${InternalSettings.getString("serverUrl") ?: "not set"}",
            "Registered ID: ${InternalSettings.getString("registeredId") ?: "not registered"}",
            "Privacy mode remaining (minutes): ${UMSDK.getRemainingDurationInPrivacyMode() / DateUtils.MINUTE_IN_MILLIS}",
            "Last upload: ${if (lastUpload > 0) DateFormatter.format(Date(lastUpload)) else "never"}",
            "PassiveSettings revision: ${PassiveSettings.getInteger("revision")}",
            "SurveySettings revision: ${SurveySettings.getInteger("revision")}"
        )
        return lines.joinToString("\n")
    }

    /** When the app package was installed or last updated. */
    fun getBuildDate(): Calendar {
        val context = ContextProvider.applicationContext
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = info.lastUpdateTime
        return calendar
    }
}
