// Stand-in for the monitoring SDK (the real SDK is not available), written for this app.
package com.quavatix.usagemonitor.android.config

import com.quavatix.usagemonitor.android.settings.sdkPrefs

/** Remote configuration values and a text dump of the synced settings. */
class RemoteConfig private constructor() {

    /**
     * All settings of PassiveSettings, SurveySettings and InternalSettings as plain text, one
     * "[Name]" section each with "key=value" lines sorted by key. Used as a support email body.
     */
    fun getSettings(): String {
        val sections = listOf("PassiveSettings", "SurveySettings", "InternalSettings").map { name ->
            val text = StringBuilder("[$name]\n")
            for ((key, value) in sdkPrefs(name).all.toSortedMap()) {
                text.append(key).append('=').append(value).append('\n')
            }
            text.toString()
        }
        return sections.joinToString("\n")
    }

    companion object {
        val instance: RemoteConfig = RemoteConfig()

        /** The value stored in the "RemoteConfig" preferences, or "" when unset. */
        fun getString(key: String): String = sdkPrefs("RemoteConfig").getString(key, null) ?: ""
    }
}
