package com.quavatix.usagemonitorlib.android.ui.main

import android.content.Intent
import android.graphics.Typeface.BOLD
import android.graphics.Typeface.NORMAL
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.quavatix.usagemonitor.androidui.R
import com.quavatix.usagemonitorlib.android.ui.app
import com.quavatix.usagemonitorlib.android.ui.idle
import com.quavatix.usagemonitorlib.android.ui.launch
import com.quavatix.usagemonitorlib.android.ui.textOf
import com.quavatix.usagemonitorlib.android.ui.writeFile
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class InboxTest {
    @Before
    fun inbox() {
        // Id 4 is unread and id 9 is read. File order is list order, so row 0 is id 4 and row 1 is
        // id 9.
        writeFile("inbox.json", """[{"id":4,"title":"Welcome","body":"Hello","read":false},
            {"id":9,"title":"Update","body":"New version","read":true}]""")
    }

    private fun rows(activity: InboxActivity): List<View> {
        val list = activity.findViewById<ListView>(R.id.InboxMessageListView)
        // Rows are built through the adapter, so they can be checked without laying out the
        // ListView.
        return (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }
    }

    /**
     * Per row this gives title text, title style, body text, body style. A null typeface counts as
     * NORMAL.
     */
    private fun shown(row: View): List<Any> = listOf(R.id.InboxListTitleView, R.id.InboxListMessageView)
        .map { row.findViewById<TextView>(it) }.flatMap { listOf(it.text.toString(), it.typeface?.style ?: NORMAL) }

    /**
     * Reads id-to-read-flag pairs back from inbox.json, so deletes and toggles are checked against
     * the stored file rather than the screen.
     */
    private fun readFlags(): Map<Int, Boolean> = JSONArray(File(app.filesDir, "inbox.json").readText())
        .let { a -> (0 until a.length()).associate { a.getJSONObject(it).getInt("id") to a.getJSONObject(it).getBoolean("read") } }

    private fun message(id: Int) = launch<InboxMessageActivity>("messageId" to id).get()

    @Test
    fun listShowsTitleAndTextWithUnreadInBoldAndATapOpensThatMessage() {
        val activity = launch<InboxActivity>().get()
        assertEquals(listOf(listOf("Welcome", BOLD, "Hello", BOLD), listOf("Update", NORMAL, "New version", NORMAL)),
            rows(activity).map { shown(it) })
        // Row 1 holds id 9. The intent must carry the message id, not the row position.
        rows(activity)[1].performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(InboxMessageActivity::class.java.name, started.component?.className)
        assertEquals(9, started.getIntExtra("messageId", -1))
    }

    @Test
    fun listRefreshesOnUpdateStateBroadcast() {
        val activity = launch<InboxActivity>().get()
        // The file changes after launch. The list only shows it once ACTION_UPDATE_STATE arrives.
        writeFile("inbox.json", """[{"id":5,"title":"Survey","body":"Please answer","read":false}]""")
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("ACTION_UPDATE_STATE"))
        idle()
        assertEquals(listOf(listOf("Survey", BOLD, "Please answer", BOLD)), rows(activity).map { shown(it) })
    }

    @Test
    fun messageScreenShowsMessageAndDeleteRemovesIt() {
        val activity = message(4)
        assertEquals("Welcome", activity.textOf(R.id.MessageTitleText))
        assertEquals("Hello", activity.textOf(R.id.MessageText))
        activity.findViewById<View>(R.id.DeleteButton).performClick()
        assertTrue(activity.isFinishing)
        // Deleting id 4 leaves id 9 alone in the file.
        assertEquals(setOf(9), readFlags().keys)
    }

    @Test
    fun markButtonOffersAndAppliesTheOppositeState() {
        val unread = message(4)
        assertEquals("Mark as read", unread.textOf(R.id.MarkAsButton))
        unread.findViewById<View>(R.id.MarkAsButton).performClick()
        assertTrue(unread.isFinishing)
        val read = message(9)
        assertEquals("Mark as unread", read.textOf(R.id.MarkAsButton))
        read.findViewById<View>(R.id.MarkAsButton).performClick()
        assertTrue(read.isFinishing)
        // Each press flips that message's flag: 4 becomes read, 9 becomes unread.
        assertEquals(mapOf(4 to true, 9 to false), readFlags())
    }

    @Test
    fun unknownMessageIdClosesTheScreen() {
        // Id 77 is not in the file, so the message screen closes at once.
        assertTrue(message(77).isFinishing)
    }
}
