package common.core.android.app.ui.inapp

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.quavatix.usagemonitor.android.inbox.InboxMessage
import com.quavatix.usagemonitor.androidui.R

/** Shows an inbox message's title and body inside a container of the calling screen. */
object InAppMessageRenderer {
    fun render(activity: Activity, container: ViewGroup, inflater: LayoutInflater, message: InboxMessage) {
        // With attachToRoot true, inflate returns the container, so the lookups below search the
        // whole container.
        val view = inflater.inflate(R.layout.in_app_message, container, true)
        view.findViewById<TextView>(R.id.MessageTitleText).text = message.title
        view.findViewById<TextView>(R.id.MessageText).text = message.body
    }
}
