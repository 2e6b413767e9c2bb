/*
 * Provides the shared licence screen: one layout with a title, a body, two buttons and a slot for
 * web page fragments. The action button, chosen by each subclass, stays hidden until every page
 * started through this class has loaded. Each page fragment built here raises a pending counter
 * and hides the action button. Each load callback lowers the counter, and the button reappears
 * when it reaches zero.
 */
package com.quavatix.usagemonitorlib.android.ui.main

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.quavatix.usagemonitor.androidui.R
import com.quavatix.usagemonitorlib.android.ui.baseactivities.BaseActionBarActivity
import common.core.android.app.ui.util.AppLog

/**
 * Licence activity base
 */
abstract class LicenceActivityBase: BaseActionBarActivity(), WebPageFragment.WebPageLoadListener {
    /**
     * Counts page fragments that have been created but not yet reported as loaded. For example,
     * two pages give 2; the first load leaves 1 and the button stays hidden; the second brings it
     * to 0 and shows the button.
     */
    private var pendingPageCount: Int = 0

    protected fun loadPageFragment(url: String): Fragment {
        AppLog.info("LicenceActivityBase.loadPage $url")
        this.getActionButton().visibility = View.INVISIBLE
        val fragment = WebPageFragment()
        val args = Bundle()
        args.putString("ARG_URL", url)
        fragment.arguments = args
        pendingPageCount++
        return fragment
    }

    protected fun getBodyText(): TextView {
        return this.findViewById<TextView>(R.id.licenceBodyText)
    }

    protected fun getTitleText(): TextView {
        return this.findViewById<TextView>(R.id.licenceTitleText)
    }

    protected fun getLeftButton(): Button {
        return this.findViewById<MaterialButton>(R.id.licenceLeftButton)
    }

    protected fun getRightButton(): Button {
        return this.findViewById<MaterialButton>(R.id.licenceRightButton)
    }

    protected abstract fun getActionButton(): Button

    protected fun showPageInto(viewId: Int, url: String) {
        val fragment = this.loadPageFragment(url)
        val transaction = this.supportFragmentManager.beginTransaction()
        transaction.replace(viewId, fragment)
        transaction.commit()
    }

    /**
     * Sets a result and closes the activity.
     */
    protected open fun finishWithResult() {
        // The caller receives RESULT_FIRST_USER here. closeScreen sets no result, so in that case
        // the caller gets the default cancelled result.
        setResult(Activity.RESULT_FIRST_USER)
        finish()
    }

    /**
     * This is a close event without result.
     */
    protected fun closeScreen() {
        finish()
    }

    override fun onContentLoaded() {
        pendingPageCount--
        if (pendingPageCount == 0) {
            this.getActionButton().visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLog.info("LicenceActivityBase.onCreate")
        super.onCreate(savedInstanceState)
        // Subclasses must call this before touching any view, because the layout is only set here.
        this.setContentView(R.layout.licence_activity)
    }
}
