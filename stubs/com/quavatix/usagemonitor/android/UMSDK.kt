// Stand-in for the monitoring SDK (the real SDK is not available), written for this app.
package com.quavatix.usagemonitor.android

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.quavatix.usagemonitor.android.init.ContextProvider
import com.quavatix.usagemonitor.android.settings.InternalSettings
import com.quavatix.usagemonitor.android.settings.sdkPrefs
import java.util.WeakHashMap

/** Entry point of the SDK: broadcasts, privacy mode, activation, server and registration. */
object UMSDK {
    private const val INTERNAL = "InternalSettings"

    /** Broadcasts not yet acknowledged, per application context. */
    private val pending = WeakHashMap<Context, MutableList<Intent>>()

    private fun pendingList(): MutableList<Intent> =
        pending.getOrPut(ContextProvider.applicationContext) { mutableListOf() }

    private fun send(intent: Intent) {
        LocalBroadcastManager.getInstance(ContextProvider.applicationContext).sendBroadcast(intent)
    }

    /** Sends a local broadcast and keeps it until a receiver acknowledges it. */
    @Synchronized
    internal fun broadcast(action: String, extras: Bundle? = null) {
        val intent = Intent(action)
        if (extras != null) {
            intent.putExtras(extras)
        }
        pendingList().add(intent)
        send(intent)
    }

    /** Marks a received broadcast as handled, so it is not sent again. */
    @Synchronized
    fun acknowledgeBroadcast(intent: Intent) {
        pendingList().removeAll { it === intent }
    }

    /** Sends again every broadcast that no receiver has acknowledged yet. */
    @Synchronized
    fun resendUnacknowledgedBroadcasts() {
        for (intent in pendingList().toList()) {
            send(intent)
        }
    }

    /** Pauses monitoring for [durationMs] milliseconds from now. */
    fun startPrivacyMode(durationMs: Long) {
        sdkPrefs(INTERNAL).edit()
            .putLong("privacyModeEndTime", System.currentTimeMillis() + durationMs)
            .putLong("lastSetPrivacyModeDuration", durationMs)
            .apply()
        broadcast("ACTION_UPDATE_STATE")
    }

    /** Milliseconds left in privacy mode; 0 when it is over or was never started. */
    fun getRemainingDurationInPrivacyMode(): Long {
        val endTime = InternalSettings.getLong("privacyModeEndTime")
        return maxOf(0L, endTime - System.currentTimeMillis())
    }

    /** Ends privacy mode now. */
    fun stopPrivacyMode() {
        sdkPrefs(INTERNAL).edit().remove("privacyModeEndTime").apply()
        broadcast("ACTION_UPDATE_STATE")
    }

    /** Time of the last upload in milliseconds, 0 when there was none. */
    fun getLastUploadTime(): Long = InternalSettings.getLong("lastUploadTime")

    fun isSDKActivated(): Boolean = !InternalSettings.getBoolean("sdkDeactivated")

    fun activateSDK() {
        sdkPrefs(INTERNAL).edit().putBoolean("sdkDeactivated", false).apply()
    }

    fun deactivateSDK() {
        sdkPrefs(INTERNAL).edit().putBoolean("sdkDeactivated", true).apply()
    }

    /** Sets the monitor server the SDK talks to. */
    fun updateUrls(server: String) {
        sdkPrefs(INTERNAL).edit().putString("serverUrl", server).apply()
    }

    /** Registers with an email address (or invite code); the password is not stored. */
    fun registerUser(email: String, password: String) {
        register(email)
    }

    /** Registers with a ProvID. */
    fun registerUserWithProvId(provId: String) {
        register(provId)
    }

    /**
     * The sign-in service is not rebuilt here: registration succeeds unless the SDK is
     * deactivated. The result comes as ACTION_REGISTRATION_SUCCEEDED or ACTION_REGISTRATION_FAILED
     * (string extra "message").
     */
    private fun register(id: String) {
        if (!isSDKActivated()) {
            val extras = Bundle()
            extras.putString("message", "The monitor is deactivated.")
            broadcast("ACTION_REGISTRATION_FAILED", extras)
            return
        }
        sdkPrefs(INTERNAL).edit().putString("registeredId", id).apply()
        broadcast("ACTION_REGISTRATION_SUCCEEDED")
    }
}
