package com.quavatix.usagemonitorlib.android.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quavatix.usagemonitor.android.UMSDK
import com.quavatix.usagemonitor.androidui.R
import com.quavatix.usagemonitorlib.android.ui.baseactivities.BaseActionBarActivity
import common.core.android.app.ui.util.AppLog
import common.core.android.app.ui.util.ResourceStrings

/**
 * Hands registration requests to the SDK; its answer comes back as a broadcast, which calls one of
 * the abstract handlers.
 */
abstract class RegistrationBaseActivity : BaseActionBarActivity() {

    /**
     * Registered only between onResume and onPause. Answers sent while paused come back through
     * resendUnacknowledgedBroadcasts.
     */
    private val registrationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            AppLog.log("RegistrationBaseActivity received broadcast ${intent.action}")
            when (intent.action) {
                "ACTION_REGISTRATION_SUCCEEDED" -> onUserRegistered()
                "ACTION_REGISTRATION_FAILED" -> {
                    // A failure without a message shows an empty dialog before the handler runs.
                    showErrorMessage(intent.getStringExtra("message").orEmpty())
                    onRegistrationFailed()
                }
                "ACTION_ZERO_CONF_FAILED" -> onZeroConfFailed()
                else -> return
            }
            // Acknowledged only after its handler ran, so an answer is not lost if the screen
            // pauses first.
            UMSDK.acknowledgeBroadcast(intent)
        }
    }

    protected abstract fun onUserRegistered()

    protected abstract fun onRegistrationFailed()

    protected abstract fun onZeroConfFailed()

    protected fun registerUser(email: String, password: String) {
        UMSDK.registerUser(email, password)
    }

    protected fun registerUserWithProvId(provId: String) {
        UMSDK.registerUserWithProvId(provId)
    }

    protected fun showErrorMessage(message: String) {
        MaterialAlertDialogBuilder(this)
            .setMessage(message)
            .setPositiveButton(ResourceStrings[R.string.dialog_okay], null)
            .show()
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so the receiver is never registered twice.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver)
    }

    override fun onResume() {
        super.onResume()
        val filter = IntentFilter("ACTION_REGISTRATION_SUCCEEDED")
        filter.addAction("ACTION_REGISTRATION_FAILED")
        filter.addAction("ACTION_ZERO_CONF_FAILED")
        LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver, filter)
        // Resent after the receiver is registered, so the replayed broadcasts reach it.
        UMSDK.resendUnacknowledgedBroadcasts()
    }
}
