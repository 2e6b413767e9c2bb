// Stand-in for the monitoring SDK (the real SDK is not available), written for this app.
package com.quavatix.usagemonitor.android.inbox

/** One message of the in-app inbox. */
class InboxMessage(val id: Int, val title: String, val body: String, val isRead: Boolean)
