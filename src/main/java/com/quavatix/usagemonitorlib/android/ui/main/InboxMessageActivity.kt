/*
 * Displays one inbox message, chosen by the messageId extra, with buttons to delete it or flip its
 * read state. The message is looked up once in onCreate and drawn by the in-app message renderer.
 * Each button acts through the inbox manager and then finishes, so the inbox list, which
 * repopulates on resume, shows the change. If the message is not found, an error is logged and the
 * screen closes.
 */
package com.quavatix.usagemonitorlib.android.ui.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.app.ActionBar
import com.quavatix.usagemonitor.android.inbox.InboxManager
import com.quavatix.usagemonitor.android.inbox.InboxMessage
import com.quavatix.usagemonitor.androidui.R
import com.quavatix.usagemonitorlib.android.ui.baseactivities.BaseActionBarActivity
import common.core.android.app.ui.inapp.InAppMessageRenderer
import common.core.android.app.ui.util.AppLog
import common.core.android.app.ui.util.ResourceStrings

class InboxMessageActivity : BaseActionBarActivity() {
    private fun deleteMessage(messageId: Int) {
        InboxManager.delete(messageId)
        finish()
    }

    /**
     * Toggles based on the isRead value captured when the screen opened, which matches the
     * button's label: a read message becomes unread, and an unread one becomes read.
     */
    private fun applyMarkState(message: InboxMessage) {
        if (message.isRead) {
            InboxManager.markUnread(message.id)
        } else {
            InboxManager.markRead(message.id)
        }

        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.info("InboxMessageActivity.onCreate")
        setContentView(R.layout.inbox_message_activity)
        this.setTitle(ResourceStrings.get(R.string.inbox_message_activity_title))

        // Show back button
        val actionBar: ActionBar? = this.supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)

        // Get the inflater service
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Load the message and render
        val messageId = this.intent.getIntExtra("messageId", -1)
        val message = InboxManager.find(messageId)

        if (message == null) {
            AppLog.error("InboxMessageActivity could not find message")
            finish()
        } else {
            // Render mesage into area
            val messageArea = findViewById<FrameLayout>(R.id.InAppMessage)
            InAppMessageRenderer.render(this, messageArea, inflater, message)

            // Wire up the delete button
            val deleteButton = findViewById<Button>(R.id.DeleteButton)
            deleteButton.text = ResourceStrings.get(R.string.inbox_message_delete_button_label)
            // The click handler captures messageId rather than the message, so delete works from
            // the id alone.
            deleteButton.setOnClickListener {
                deleteMessage(messageId)
            }

            // Wire up the mark as read/unread button
            val markAsButton = findViewById<Button>(R.id.MarkAsButton)
            // The label names the opposite of the current state. For example, a read message shows
            // the mark-unread label.
            markAsButton.text = if (message.isRead) {
                ResourceStrings.get(R.string.inbox_message_mark_unread_button_label)
            } else {
                ResourceStrings.get(R.string.inbox_message_mark_read_button_label)
            }
            markAsButton.setOnClickListener {
                applyMarkState(message)
            }

        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow closes the screen without changing the message.
            android.R.id.home -> {
                finish()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}
