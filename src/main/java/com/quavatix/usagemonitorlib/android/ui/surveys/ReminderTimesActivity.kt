package com.quavatix.usagemonitorlib.android.ui.surveys

import android.os.Bundle
import android.widget.TextView
import android.widget.TimePicker
import com.google.android.material.button.MaterialButton
import com.quavatix.usagemonitor.android.touchpoints.TouchpointsManager
import com.quavatix.usagemonitor.androidui.R
import com.quavatix.usagemonitorlib.android.ui.baseactivities.BaseActionBarActivity
import common.core.android.app.ui.util.AppLog
import common.core.android.app.ui.util.ResourceStrings

/** Diary setup: the time of day of the diary reminder. */
@Suppress("DEPRECATION") // currentHour and currentMinute are the TimePicker API on SDK 21 and 22
class ReminderTimesActivity : BaseActionBarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        AppLog.info("ReminderTimesActivity.onCreate")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reminder_times_activity)
        title = ResourceStrings[R.string.reminder_times_title]
        findViewById<TextView>(R.id.ReminderIntroText).text = ResourceStrings[R.string.reminder_times_intro]

        val timePicker = findViewById<TimePicker>(R.id.timePicker)
        // Stored as minutes after midnight: 510 gives 8:30. With none stored, the picker keeps its
        // default.
        TouchpointsManager.getInstance().getReminderTime()?.let {
            timePicker.currentHour = it / 60
            timePicker.currentMinute = it % 60
        }

        findViewById<MaterialButton>(R.id.submitButton).apply {
            text = ResourceStrings[R.string.reminder_times_save]
            setOnClickListener {
                TouchpointsManager.getInstance()
                    .setReminderTime(timePicker.currentHour * 60 + timePicker.currentMinute)
                finish()
            }
        }
    }
}
