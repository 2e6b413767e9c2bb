package com.quavatix.usagemonitorlib.android.ui.debug

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import common.core.android.app.ui.util.AppLog
import com.quavatix.usagemonitor.android.utils.DateFormatter
import common.core.android.app.ui.util.ResourceStrings
import com.google.android.material.textfield.TextInputEditText
import com.quavatix.usagemonitor.android.UMSDK
import com.quavatix.usagemonitor.android.core.SDKCore
import com.quavatix.usagemonitor.androidui.R
import com.quavatix.usagemonitorlib.android.ui.baseactivities.BaseFragmentActivity

/**
 * Debug screen for choosing which monitor server the SDK connects to, from presets or a custom
 * URL.
 */
public class ConnectToDevActivity : BaseFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(ResourceStrings.get(R.string.app_name))
        setContentView(R.layout.connect_to_dev_activity)
        showAppVersion()

        // Populate the server dropdown from local arrays
        val serverSpinnerAdapter = ArrayAdapter<String>(this, R.layout.spinner_item)
        // serverNames and serverUrls are paired by index; the spinner position indexes serverUrls,
        // so both arrays must stay the same length and order.
        serverNames.forEach {
            serverSpinnerAdapter.add(it)
        }
        findViewById<Spinner>(R.id.analyzeMeSpinner).apply {
            adapter = serverSpinnerAdapter
            // Setting the adapter can fire an initial selection, which overwrites the edit text
            // with that entry's URL.
            onItemSelectedListener = serverSelectionListener
        }
        serverSpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item)

        // Starts on index 0, the first preset, with the custom panel hidden.
        resetToDevServer()
    }

    @SuppressLint("SetTextI18n")
    private fun showAppVersion() {
        val appVersion = try {
            // If the package lookup fails, the exception message is shown in place of the version.
            packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.localizedMessage
        }
        findViewById<TextView>(R.id.appVersionTextView).text = "App version: $appVersion"

        val buildDate = SDKCore.getBuildDate().time
        findViewById<TextView>(R.id.buildDateTextView).text = "Build date: ${DateFormatter.format(buildDate)}"
    }

    /**
     * Called from the layout on click. Whatever text is in the edit box is passed on as typed; it
     * is not checked here.
     */
    public fun onOKButtonClicked(view: View) {
        val serverUrl: String =
            findViewById<TextInputEditText>(R.id.analyzeMeEdit).text.toString()

        AppLog.debug("======== Connect to dev ========")
        AppLog.debug(" Monitor Server: $serverUrl")
        AppLog.debug("================================")

        UMSDK.updateUrls(serverUrl)
        setResult(RESULT_OK)
        finish()
    }

    public fun onDevServerRadioButtonClicked(view: View) {
        resetToDevServer()
    }

    public fun onCustomServerRadioButtonClicked(view: View) {
        showCustomServerPanel()
    }

    private fun showCustomServerPanel() {
        findViewById<LinearLayout>(R.id.customServerPanel).visibility = View.VISIBLE
    }

    private fun resetToDevServer() {
        findViewById<LinearLayout>(R.id.customServerPanel).visibility = View.GONE
        // Forcing selection 0 and then setting the text keeps the field on the first URL even if
        // the spinner already showed another entry.
        findViewById<Spinner>(R.id.analyzeMeSpinner).setSelection(0)
        findViewById<TextInputEditText>(R.id.analyzeMeEdit).setText(serverUrls[0])
    }

    // The listener which sets the server edit text to the selected url
    private val serverSelectionListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            // position comes from the adapter filled from serverNames, so it stays within
            // serverUrls only while the arrays match.
            findViewById<TextInputEditText>(R.id.analyzeMeEdit).setText(serverUrls[position])
        }
        override fun onNothingSelected(parent: AdapterView<*>) {}
    }

    companion object {

        private val serverNames =
            arrayOf(
                "Dev Server",
                "Live Server (Main)",
                "Live Server (Russia)",
                "Live Server (Partner India)",
            )

        private val serverUrls =
            arrayOf(
                "dev.monitor.example",
                "www.monitor.example",
                "ru.monitor.example",
                "www.partner.example",
            )
    }
}
