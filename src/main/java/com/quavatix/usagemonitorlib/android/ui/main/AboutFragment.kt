package com.quavatix.usagemonitorlib.android.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.quavatix.usagemonitor.androidui.R
import common.core.android.app.ui.util.ResourceStrings

/** The app's name, version and what it does. */
class AboutFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.about_fragment, container, false)
        val context = requireContext()
        view.findViewById<TextView>(R.id.AboutTitleText).text = ResourceStrings[R.string.app_name]
        view.findViewById<TextView>(R.id.VersionText).text =
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        view.findViewById<TextView>(R.id.AboutBodyText).text = ResourceStrings[R.string.about_screen_body_text]
        return view
    }
}
