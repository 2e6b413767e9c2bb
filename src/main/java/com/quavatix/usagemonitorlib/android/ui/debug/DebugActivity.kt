package com.quavatix.usagemonitorlib.android.ui.debug

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ScrollView
import android.widget.TextView
import common.core.android.app.ui.util.ResourceStrings
import com.quavatix.usagemonitor.android.UMSDK
import com.quavatix.usagemonitor.android.core.SDKCore
import com.quavatix.usagemonitor.android.init.ContextProvider
import com.quavatix.usagemonitor.androidui.R
import com.quavatix.usagemonitorlib.android.ui.baseactivities.BaseActionBarActivity
import java.lang.reflect.Field
import java.util.Locale

/**
 * Debug screen showing either SDK support info or every app string resource, with a menu to switch
 * page and toggle the SDK.
 */
public class DebugActivity : BaseActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.debug_activity)
        supportActionBar?.let { actionBar ->
            actionBar.setHomeButtonEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The label names the page you switch to, not the current one.
        val modeLabel = when (currentPage) {
            DebugPage.SUPPORT_INFO -> "View App Strings"
            DebugPage.STRINGS -> "View Support Info"
        }
        menu.add(Menu.NONE, modeMenuId, Menu.NONE, modeLabel)
        if (UMSDK.isSDKActivated()) {
            menu.add(Menu.NONE, sdkToggleMenuId, Menu.NONE, "Deactivate SDK")
        } else {
            menu.add(Menu.NONE, sdkToggleMenuId, Menu.NONE, "Activate SDK")
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            modeMenuId -> {
                switchPage()
                true
            }
            sdkToggleMenuId -> {
                toggleSdk()
                true
            }
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        refreshDebugText()
    }

    private fun toggleSdk() {
        if (UMSDK.isSDKActivated()) {
            UMSDK.deactivateSDK()
        } else {
            UMSDK.activateSDK()
        }
        // The toggle label depends on the activation state, so the menu is rebuilt after the
        // change.
        invalidateOptionsMenu()
        refreshDebugText()
    }

    private fun switchPage() {
        currentPage = when (currentPage) {
            DebugPage.SUPPORT_INFO -> DebugPage.STRINGS
            DebugPage.STRINGS -> DebugPage.SUPPORT_INFO
        }
        invalidateOptionsMenu()
        refreshDebugText()
    }

    @SuppressLint("SetTextI18n")
    private fun refreshDebugText() {
        // When the SDK is deactivated neither page is shown, whichever is selected.
        if (UMSDK.isSDKActivated()) {
            when (currentPage) {
                DebugPage.SUPPORT_INFO ->
                    findViewById<TextView>(R.id.debugTextView).text = SDKCore.getSupportInfo()
                DebugPage.STRINGS ->
                    findViewById<TextView>(R.id.debugTextView).text = buildStringsReport()
            }
        } else {
            findViewById<TextView>(R.id.debugTextView).text =
                "SDK is deactivated.\n\nUse the menu to re-activate."
        }
        // Jumps back to the top so a new report is not shown at the old scroll offset.
        findViewById<ScrollView>(R.id.debugScrollView).scrollTo(0, 0)
    }

    private fun buildStringsReport(): String {
        val resources: Resources = ContextProvider.applicationContext.resources
        val sb = StringBuilder()
        sb.append("Device locale: ${Locale.getDefault().language}-${Locale.getDefault().country}\n\n")

        // Lists string resources by reflecting over the generated R.string fields and looking each
        // name up in this app's package; names with no match (id 0) are skipped.
        R.string::class.java.fields.forEach { field: Field ->
            val id = resources.getIdentifier(field.name, "string", packageName)
            if (id != 0) {
                sb.append("<${field.name}>\n\"${ResourceStrings.get(id)}\"\n\n")
            }
        }
        return sb.toString()
    }

    private enum class DebugPage { SUPPORT_INFO, STRINGS }

    private var currentPage = DebugPage.SUPPORT_INFO
    /**
     * Framework ids are reused as menu item ids so they will not clash with ids defined by the
     * app.
     */
    private val sdkToggleMenuId = android.R.id.mask
    private val modeMenuId = android.R.id.selectTextMode
}
