/*
 * Shows one URL full-screen in a web page fragment under an action bar with an up arrow. The
 * companion's helpers pack the URL and title into the url and title extras, and onCreate reads
 * them back. Without a URL the activity opens with only its layout and title, and the up arrow
 * closes it.
 */
package com.quavatix.usagemonitorlib.android.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.FragmentActivity
import com.quavatix.usagemonitor.androidui.R
import com.quavatix.usagemonitorlib.android.ui.baseactivities.BaseActionBarActivity
import common.core.android.app.ui.util.AppLog
import common.core.android.app.ui.util.ResourceStrings

class BrowserActivity : BaseActionBarActivity() {
    companion object BrowserLauncher {
        /**
         * Launch a HTML page in the built-in browser
         */
        fun launch(activity: FragmentActivity, url: String, title: String) {
            val intent = Intent(activity, BrowserActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            activity.startActivity(intent)
        }

        /**
         * Launch for result
         */
        fun launchForResult(activity: FragmentActivity,
                             url: String,
                             title: String,
                             resultId: Int) {
            // Activity to call for the result...
            val intent = Intent(activity, BrowserActivity::class.java)
            // resultId is the request code that comes back to the caller's onActivityResult when
            // this activity finishes.
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            activity.startActivityForResult(intent, resultId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLog.info("BrowserActivity.onCreate")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.browser_activity)

        val actionBar: ActionBar? = this.supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)

        // Check must have a URL to show
        val url = this.intent.extras?.getString("url")
        // With no url extra no fragment is attached, so the screen stays empty instead of closing.
        if (url != null) {
            val fragment = WebPageFragment()
            val args = Bundle()
            args.putString("ARG_URL", url)
            fragment.arguments = args
            val transaction = this.supportFragmentManager.beginTransaction()
            transaction.replace(R.id.BrowserActivityFragment, fragment)
            transaction.commit()
        }

        // Set the activity title
        val title: String? = this.intent.extras?.getString("title")
        if (title != null) {
            this.setTitle(title)
        } else {
            // Falls back to the app name when no title extra was passed.
            this.title = ResourceStrings.get(R.string.app_name)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow closes this activity and returns to whatever launched it. Returning
            // true marks the event as handled.
            android.R.id.home -> {
                this.finish()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}
