// Stand-in for the monitoring SDK (the real SDK is not available), written for this app.
package com.quavatix.usagemonitor.android.utils

import java.text.DateFormat
import java.util.Date

/** Formats dates for display. */
object DateFormatter {

    /** Medium date and time in the device's default locale. */
    fun format(date: Date): String =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format(date)
}
