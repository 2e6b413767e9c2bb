package com.quavatix.usagemonitorlib.android.ui.main

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.quavatix.usagemonitor.android.inbox.InboxMessage
import com.quavatix.usagemonitor.androidui.R

/** Inbox rows: title and text, unread messages in bold; a tap opens the message. */
class InboxMessageAdapter(
    private val context: Context,
    private val messages: List<InboxMessage>,
    private val messageCount: Int
) : BaseAdapter() {
    /**
     * Rows come from messageCount, not messages.size. The list must hold at least that many, or
     * getItem and getView index past it.
     */
    override fun getCount(): Int {
        return messageCount
    }

    override fun getItem(position: Int): InboxMessage {
        return messages[position]
    }

    override fun getItemId(position: Int): Long {
        return messages[position].id.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row still holds another message's texts, typeface and listener, so each is
        // set again below.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.inbox_list_item, parent, false)
        val message = messages[position]
        // The style is applied to both views so a reused bold row turns normal once its message is
        // read.
        val style = if (message.isRead) Typeface.NORMAL else Typeface.BOLD
        view.findViewById<TextView>(R.id.InboxListTitleView).apply {
            text = message.title
            setTypeface(null, style)
        }
        view.findViewById<TextView>(R.id.InboxListMessageView).apply {
            text = message.body
            setTypeface(null, style)
        }
        view.setOnClickListener {
            // Only the message's id goes into the intent, under the key messageId.
            context.startActivity(Intent(context, InboxMessageActivity::class.java).putExtra("messageId", message.id))
        }
        return view
    }
}
