// Stand-in for the monitoring SDK (the real SDK is not available), written for this app.
package com.quavatix.usagemonitor.android.inbox

import com.quavatix.usagemonitor.android.UMSDK
import com.quavatix.usagemonitor.android.init.ContextProvider
import org.json.JSONArray
import java.io.File

/**
 * The inbox messages the SDK stores in filesDir/inbox.json, a JSON array of
 * {"id":1,"title":"..","body":"..","read":false}. The file is read on every call.
 */
object InboxManager {

    private fun file(): File = File(ContextProvider.applicationContext.filesDir, "inbox.json")

    /** The stored array; empty when the file is missing. */
    private fun load(): JSONArray {
        val file = file()
        if (!file.exists()) {
            return JSONArray()
        }
        return JSONArray(file.readText())
    }

    /** Writes the array back and tells the screens that the inbox changed. */
    private fun save(array: JSONArray) {
        file().writeText(array.toString())
        UMSDK.broadcast("ACTION_UPDATE_STATE")
    }

    private fun indexOf(array: JSONArray, id: Int): Int =
        (0 until array.length()).firstOrNull { array.getJSONObject(it).optInt("id") == id } ?: -1

    fun getMessages(): List<InboxMessage> {
        val array = load()
        return (0 until array.length()).map { i ->
            val item = array.getJSONObject(i)
            InboxMessage(item.getInt("id"), item.optString("title"), item.optString("body"),
                item.optBoolean("read"))
        }
    }

    fun getCount(): Int = load().length()

    fun getUnreadMessages(): List<InboxMessage> = getMessages().filter { !it.isRead }

    fun getReadMessages(): List<InboxMessage> = getMessages().filter { it.isRead }

    /** The message with [id], or null when there is none. */
    fun find(id: Int): InboxMessage? = getMessages().firstOrNull { it.id == id }

    /** Removes the message; an unknown id changes nothing. */
    fun delete(id: Int) {
        val array = load()
        val index = indexOf(array, id)
        if (index >= 0) {
            array.remove(index)
            save(array)
        }
    }

    fun markRead(id: Int) {
        setRead(id, true)
    }

    fun markUnread(id: Int) {
        setRead(id, false)
    }

    /** Sets the read flag, keeping any other fields the SDK stored; an unknown id changes nothing. */
    private fun setRead(id: Int, read: Boolean) {
        val array = load()
        val index = indexOf(array, id)
        if (index >= 0) {
            array.getJSONObject(index).put("read", read)
            save(array)
        }
    }
}
