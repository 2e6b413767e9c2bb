/*
 * Lists inbox messages under the navigation drawer and keeps the list current while the screen is
 * in front. The local receiver is registered in onResume and removed in onPause, so update
 * broadcasts reach it only while the screen is visible. onResume then asks the SDK to resend
 * unacknowledged broadcasts and also rebuilds the list directly, which covers changes made while
 * the screen was paused.
 */
package com.quavatix.usagemonitorlib.android.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.widget.ListView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.navigation.NavigationView
import com.quavatix.usagemonitor.android.UMSDK
import com.quavatix.usagemonitor.android.inbox.InboxManager
import com.quavatix.usagemonitor.androidui.R
import common.core.android.app.ui.util.AppLog
import common.core.android.app.ui.util.ResourceStrings

class InboxActivity : NavigationDrawerActivity() {
    /**
     * Only ACTION_UPDATE_STATE is handled and acknowledged. Any other action is logged and left
     * unacknowledged.
     */
    private val mMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Must acknowledge the broadcast on successfully processing it
            var acknowledge = false

            // Extract data included in the Intent
            val action = intent.action
            AppLog.info("InboxActivity received broadcast $action")
            when (action) {
                "ACTION_UPDATE_STATE" -> {
                    populateMessageList()
                    acknowledge = true
                }
            }

            // Acknowledge the broadcast
            if (acknowledge) {
                UMSDK.acknowledgeBroadcast(intent)
            }
        }
    }

    private fun populateMessageList() {
        val messageList: ListView = this.findViewById(R.id.InboxMessageListView)
        // Each call builds a fresh adapter from the manager's current messages and count, so the
        // list reflects the manager's state at that moment. populateMenu from the base class runs
        // afterwards.
        val adapter = InboxMessageAdapter(this, InboxManager.getMessages(), InboxManager.getCount() )
        messageList.adapter = adapter
        this.populateMenu()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLog.info("InboxActivity.onCreate")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.inbox_activity)
        this.setTitle(ResourceStrings.get(R.string.inbox_activity_title))

        // Show navigation drawer
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        val navigationView = findViewById<NavigationView>(R.id.navigation_drawer)
        this.setupDrawer(drawerLayout, navigationView, true)
    }

    override fun onPause() {
        AppLog.info("InboxActivity.onPause")
        super.onPause()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver)
    }

    override fun onResume() {
        AppLog.info("InboxActivity.onResume")
        super.onResume()
        // Registration must come before the resend call below, so that resent broadcasts find this
        // receiver already in place.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, IntentFilter("ACTION_UPDATE_STATE"))

        // Resend any pending broadcasts...
        UMSDK.resendUnacknowledgedBroadcasts()

        // Refresh lists for any changed content
        this.populateMessageList()
    }
}
