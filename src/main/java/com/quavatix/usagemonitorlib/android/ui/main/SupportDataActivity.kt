/*
 * Shows support diagnostics: the app version, the last upload time, and the passive and survey
 * settings revisions. It also lets the user email the current remote settings to a support address
 * and, when enabled, restart the diary. A local broadcast receiver is registered in onResume and
 * removed in onPause. Handled broadcasts are acknowledged through UMSDK, and onResume asks UMSDK
 * to resend unacknowledged ones, so results that arrive while paused are delivered on return. A
 * diary restart shows a progress dialog tagged "progress", and a later success or failure
 * broadcast dismisses it and shows a result dialog.
 */
package com.quavatix.usagemonitorlib.android.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quavatix.usagemonitor.android.UMSDK
import com.quavatix.usagemonitor.android.config.RemoteConfig
import com.quavatix.usagemonitor.android.touchpoints.TouchpointsManager
import com.quavatix.usagemonitor.android.settings.PassiveSettings
import com.quavatix.usagemonitor.android.settings.SurveySettings
import com.quavatix.usagemonitor.android.utils.DateFormatter
import com.quavatix.usagemonitor.androidui.R
import com.quavatix.usagemonitorlib.android.ui.baseactivities.BaseActionBarActivity
import common.core.android.app.ui.util.AppLog
import common.core.android.app.ui.util.ContactHelper
import common.core.android.app.ui.util.ResourceStrings
import dialogs.ProgressDialogHelper
import java.util.Date

class SupportDataActivity : BaseActionBarActivity() {

    // respond to broadcasts from the message manager
    private val messageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            AppLog.log("SupportDataActivity received broadcast $action")
            // A null action counts as handled so it gets acknowledged. Unknown actions return
            // false and are left unacknowledged.
            val handled: Boolean = when (action) {
                null -> true
                "ACTION_UPDATE_STATE" -> {
                    // update the displayed data
                    updateSupportData()
                    true
                }
                "ACTION_RESTART_DIARY_SUCCEEDED" -> {
                    showRestartDiarySucceededDialog(); true
                }
                "ACTION_RESTART_DIARY_FAILED" -> {
                    showRestartDiaryFailedDialog(); true
                }
                else -> false
            }
            // tell the broadcast manager that we've handled the broadcast and no longer need it
            if (handled) {
                UMSDK.acknowledgeBroadcast(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLog.log("SupportDataActivity.onCreate")
        super.onCreate(savedInstanceState)

        setContentView(R.layout.support_data_activity)

        // rename the actionbar title for this page
        title = ResourceStrings[R.string.title_support_data]

        // set labels for elements
        findViewById<TextView>(R.id.SupportDataAppVersionLabel).apply {
            text = ResourceStrings[R.string.support_data_app_version]
        }
        findViewById<TextView>(R.id.SupportDataLastUploadLabel).apply {
            text = ResourceStrings[R.string.support_data_last_upload]
        }
        findViewById<TextView>(R.id.SupportDataPassiveSettingsLabel).apply {
            text = ResourceStrings[R.string.support_data_passive_settings_revision]
        }
        findViewById<TextView>(R.id.SupportDataSurveySettingsLabel).apply {
            text = ResourceStrings[R.string.support_data_support_settings_revision]
        }

        findViewById<Button>(R.id.SettingsDataSendDataButton).apply {
            this.text = ResourceStrings[R.string.support_data_send_data_button]
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    sendSupportEmail()
                }
            })
        }

        // show the restart diary button if needed
        val enableRemoteDiaryRestart = SurveySettings.getBoolean("enableRemoteDiaryRestart")
        // The button is only shown when the survey settings enable remote diary restart; otherwise
        // GONE removes it from the layout.
        if (enableRemoteDiaryRestart) {
            findViewById<Button>(R.id.SettingsDataRestartDiary).apply {
                visibility = View.VISIBLE
                text = ResourceStrings[R.string.restart_diary]
            }
        }
        else {
            findViewById<Button>(R.id.SettingsDataRestartDiary).apply {
                visibility = View.GONE
            }
        }
    }

    private fun sendSupportEmail() {
        val supportEmail = PassiveSettings.getString("supportEmail")
        // With no support address in the passive settings, the tap does nothing. Otherwise the
        // email carries the current RemoteConfig settings.
        if (supportEmail != null) {
            ContactHelper.sendEmail(
                    this,
                    supportEmail,
                    ResourceStrings[R.string.support_data_email_subject],
                    RemoteConfig.instance.getSettings())
        }
    }

    // handler for the restart diary button
    fun onRestartDiary(view: View) {
        // show progress dialog
        ProgressDialogHelper.show(this, ResourceStrings[R.string.register_progress_message], "progress")
        // The outcome is not returned here. It arrives later as an ACTION_RESTART_DIARY_SUCCEEDED
        // or ACTION_RESTART_DIARY_FAILED broadcast.
        TouchpointsManager.getInstance().restartDiary()
    }

    override fun onPause() {
        AppLog.log("SupportDataActivity.onPause")
        super.onPause()
        // unregister for broadcast messages
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver)
    }

    override fun onResume() {
        AppLog.log("SupportDataActivity.onResume")
        super.onResume()
        // register for broadcast messages
        val statusFilter = IntentFilter()
        statusFilter.addAction("ACTION_UPDATE_STATE")
        statusFilter.addAction("ACTION_RESTART_DIARY_SUCCEEDED")
        statusFilter.addAction("ACTION_RESTART_DIARY_FAILED")
        // The receiver is registered before the resend call, so replayed broadcasts reach this
        // activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, statusFilter)

        // resend any unacknowledged broadcasts
        UMSDK.resendUnacknowledgedBroadcasts()

        updateSupportData()
    }

    private fun showRestartDiarySucceededDialog() {
        // dismiss the progress dialog
        ProgressDialogHelper.dismiss(this, "progress")

        // restart diary succeeded
        MaterialAlertDialogBuilder(this).apply {
            setTitle(ResourceStrings[R.string.app_name])
            setMessage(ResourceStrings.format(
                    R.string.restartdiary_success, ResourceStrings[R.string.app_name]))
            setPositiveButton(ResourceStrings[R.string.dialog_okay], null)
        }.show()
    }

    private fun showRestartDiaryFailedDialog() {
        // dismiss the progress dialog
        ProgressDialogHelper.dismiss(this, "progress")

        // restart diary failed
        MaterialAlertDialogBuilder(this).apply {
            setTitle(ResourceStrings[R.string.app_name])
            setMessage(ResourceStrings.format(
                    R.string.restartdiary_error, ResourceStrings[R.string.app_name]))
            setPositiveButton(ResourceStrings[R.string.dialog_okay], null)
        }.show()
    }

    private fun updateSupportData() {
        // get app version
        var appVersion: String? = ""
        try {
            val info = packageManager.getPackageInfo(packageName, 0)
            appVersion = info.versionName
        }
        catch (ex: PackageManager.NameNotFoundException) {
            AppLog.log("SupportDataActivity exception getting version ${ex.message}")
        }
        findViewById<TextView>(R.id.SupportDataAppVersion).apply {
            text = appVersion
        }

        // get last upload time
        var lastUploadTime = ""
        val lastUploadTimeMillis = UMSDK.getLastUploadTime()
        // Zero or a negative value shows a blank time instead of a formatted epoch date.
        if (lastUploadTimeMillis > 0) {
            lastUploadTime = DateFormatter.format(Date(lastUploadTimeMillis))
        }
        findViewById<TextView>(R.id.SupportDataLastUploadTime).apply {
            text = lastUploadTime
        }

        // get settings revisions
        val passiveSettingsRevision = PassiveSettings.getInteger(
            "revision").toString()
        findViewById<TextView>(R.id.SupportDataPassiveSettingsRevision).apply {
            text = passiveSettingsRevision
        }
        val surveySettingsRevision = SurveySettings.getInteger(
            "revision").toString()
        findViewById<TextView>(R.id.SupportDataSurveySettingsRevision).apply {
            text = surveySettingsRevision
        }
    }
}
