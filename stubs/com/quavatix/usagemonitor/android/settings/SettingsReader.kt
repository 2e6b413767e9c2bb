// Stand-in for the monitoring SDK (the real SDK is not available), written for this app.
package com.quavatix.usagemonitor.android.settings

import android.content.Context
import android.content.SharedPreferences
import com.quavatix.usagemonitor.android.init.ContextProvider

/** Read-only access to one group of settings that the SDK syncs from its server. */
interface SettingsReader {
    fun getString(key: String): String?
    fun getBoolean(key: String): Boolean
    fun getInteger(key: String): Int
    fun getLong(key: String): Long
}

/** The SharedPreferences file [name] of the application context. */
internal fun sdkPrefs(name: String): SharedPreferences =
    ContextProvider.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE)

/** Reads the preferences file [name]; an absent key gives null, false, 0 or 0L. */
internal class PrefsSettingsReader(private val name: String) : SettingsReader {
    override fun getString(key: String): String? = sdkPrefs(name).getString(key, null)

    override fun getBoolean(key: String): Boolean = sdkPrefs(name).getBoolean(key, false)

    override fun getInteger(key: String): Int = sdkPrefs(name).getInt(key, 0)

    override fun getLong(key: String): Long = sdkPrefs(name).getLong(key, 0L)
}

/** Settings for passive monitoring and the app's screens. */
object PassiveSettings : SettingsReader by PrefsSettingsReader("PassiveSettings")

/** Settings for surveys and the diary. */
object SurveySettings : SettingsReader by PrefsSettingsReader("SurveySettings")

/** The SDK's own state (privacy mode, upload time, activation). */
object InternalSettings : SettingsReader by PrefsSettingsReader("InternalSettings")
