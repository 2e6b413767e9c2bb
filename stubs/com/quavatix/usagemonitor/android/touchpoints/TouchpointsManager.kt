// Stand-in for the monitoring SDK (the real SDK is not available), written for this app.
package com.quavatix.usagemonitor.android.touchpoints

import com.quavatix.usagemonitor.android.UMSDK
import com.quavatix.usagemonitor.android.settings.SurveySettings
import com.quavatix.usagemonitor.android.settings.sdkPrefs

/** Surveys and the diary, driven by SurveySettings. */
class TouchpointsManager private constructor() {

    fun hasSurveys(): Boolean = SurveySettings.getBoolean("hasSurveys")

    fun isDiarySetupAvailable(): Boolean = SurveySettings.getBoolean("diarySetupAvailable")

    /**
     * Asks for the diary to start again. The result comes as ACTION_RESTART_DIARY_SUCCEEDED, or
     * ACTION_RESTART_DIARY_FAILED while the SDK is deactivated.
     */
    fun restartDiary() {
        if (UMSDK.isSDKActivated()) {
            UMSDK.broadcast("ACTION_RESTART_DIARY_SUCCEEDED")
        } else {
            UMSDK.broadcast("ACTION_RESTART_DIARY_FAILED")
        }
    }

    /** The daily reminder time in minutes after midnight, or null when it was never set. */
    fun getReminderTime(): Int? {
        val prefs = sdkPrefs("SurveySettings")
        return if (prefs.contains("reminderTime")) prefs.getInt("reminderTime", 0) else null
    }

    /** Sets the daily reminder time in minutes after midnight. */
    fun setReminderTime(minuteOfDay: Int) {
        sdkPrefs("SurveySettings").edit().putInt("reminderTime", minuteOfDay).apply()
    }

    companion object {
        private val instance = TouchpointsManager()

        fun getInstance(): TouchpointsManager = instance
    }
}
