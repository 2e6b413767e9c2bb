package com.quavatix.usagemonitorlib.android.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.quavatix.usagemonitor.androidui.R
import common.core.android.app.ui.util.AppLog

/** Shows the page at the ARG_URL argument, with a progress bar until it has loaded. */
class WebPageFragment : Fragment() {
    /** An activity that implements this is told once when the fragment's page has loaded. */
    interface WebPageLoadListener {
        fun onContentLoaded()
    }

    /**
     * Kept per fragment instance, because onPageFinished can fire more than once for one load.
     */
    private var loadReported = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.web_page_fragment, container, false)
        val progressBar = view.findViewById<ProgressBar>(R.id.browserFragmentProgressBar)
        val webView = view.findViewById<WebView>(R.id.browserFragmentWebView)
        // Study pages are files the SDK downloaded into the app's files folder.
        webView.settings.allowFileAccess = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                AppLog.info("WebPageFragment loaded $url")
                // Hidden on every finish, so the bar cannot reappear after a second page event.
                progressBar.visibility = View.GONE
                if (!loadReported) {
                    loadReported = true
                    (activity as? WebPageLoadListener)?.onContentLoaded()
                }
            }
        }
        // Without arguments requireArguments throws, and without ARG_URL the !! throws.
        webView.loadUrl(requireArguments().getString("ARG_URL")!!)
        return view
    }
}
