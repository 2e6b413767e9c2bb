package com.quavatix.usagemonitorlib.android.ui.debug

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import com.quavatix.usagemonitor.android.UMSDK
import com.quavatix.usagemonitor.androidui.R
import com.quavatix.usagemonitorlib.android.ui.app
import com.quavatix.usagemonitorlib.android.ui.idle
import com.quavatix.usagemonitorlib.android.ui.launch
import com.quavatix.usagemonitorlib.android.ui.settings
import com.quavatix.usagemonitorlib.android.ui.textOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu

@RunWith(RobolectricTestRunner::class)
class DebugTest {
    /**
     * The exact text shown in place of either page while the SDK is deactivated.
     */
    private val deactivated = "SDK is deactivated.\n\nUse the menu to re-activate."

    /**
     * A fresh menu is built on each call, so the titles reflect the current state, such as
     * Activate or Deactivate.
     */
    private fun DebugActivity.menu() = RoboMenu(this).also { onCreateOptionsMenu(it) }
        .let { m -> (0 until m.size()).map { m.getItem(it) } }

    /**
     * first throws if no item has the title, which catches a renamed or missing menu entry.
     */
    private fun DebugActivity.choose(title: String) = onOptionsItemSelected(menu().first { it.title == title })

    private fun DebugActivity.text() = textOf(R.id.debugTextView)

    @Test
    fun showsSupportInfoAndSwitchesToAppStringsAndBack() {
        // Committed before launch so the support info reads this server.
        settings("InternalSettings").putString("serverUrl", "dev.monitor.example").commit()
        val activity = launch<DebugActivity>().get()
        assertTrue(activity.text().startsWith("SDK activated: true\nServer URL: dev.monitor.example\n"))
        activity.choose("View App Strings")
        // Each string shows as its name in angle brackets, then its quoted value, each on its own
        // line.
        assertTrue(activity.text().contains("<app_name>\n\"Usage Monitor\"\n"))
        activity.choose("View Support Info")
        assertTrue(activity.text().startsWith("SDK activated: true\n"))
    }

    @Test
    fun sdkToggleDeactivatesHidingEitherPageAndActivatesAgain() {
        val activity = launch<DebugActivity>().get()
        activity.choose("Deactivate SDK")
        // The SDK state is checked through UMSDK, not just through the screen's text.
        assertFalse(UMSDK.isSDKActivated())
        assertEquals(deactivated, activity.text())
        activity.choose("View App Strings")
        // Switching pages while deactivated still shows only the deactivated text.
        assertEquals(deactivated, activity.text())
        activity.choose("Activate SDK")
        assertTrue(UMSDK.isSDKActivated())
        // Activating again shows the page chosen last, here App Strings.
        assertTrue(activity.text().contains("<app_name>"))
    }

    @Test
    fun connectScreenFillsPresetUrlsAndOkStoresTheTypedCustomServer() {
        val activity = launch<ConnectToDevActivity>().get()
        // The first preset fills the field when the screen opens. The custom panel is hidden.
        assertEquals("dev.monitor.example", activity.textOf(R.id.analyzeMeEdit))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.customServerPanel).visibility)
        // Robolectric's default spinner hands the listener no item view, as before layout.
        activity.findViewById<Spinner>(R.id.analyzeMeSpinner).setSelection(2)
        // Runs the selection listener the spinner posted.
        idle()
        assertEquals("ru.monitor.example", activity.textOf(R.id.analyzeMeEdit))
        // Choosing custom servers reveals the panel that holds the editable field.
        activity.findViewById<View>(R.id.customServersRadioButton).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.customServerPanel).visibility)
        activity.findViewById<EditText>(R.id.analyzeMeEdit).setText("my.server.example")
        activity.findViewById<View>(R.id.okButton).performClick()
        // OK stores the typed server under serverUrl in InternalSettings.
        assertEquals("my.server.example", app.getSharedPreferences("InternalSettings", 0).getString("serverUrl", null))
        // The caller gets RESULT_OK and the screen closes.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
