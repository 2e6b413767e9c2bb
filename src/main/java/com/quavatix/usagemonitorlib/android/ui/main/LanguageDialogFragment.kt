package com.quavatix.usagemonitorlib.android.ui.main

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quavatix.usagemonitor.android.settings.PassiveSettings
import com.quavatix.usagemonitor.androidui.R
import common.core.android.app.ui.util.AppLog
import common.core.android.app.ui.util.ResourceStrings
import java.util.Locale

/** Lists the display languages of the settings; choosing one switches the app to it. */
class LanguageDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing or blank setting gives no options, so the dialog shows only its title.
        val options = LanguageOption.parseList(PassiveSettings.getString("userSelectableLanguages"))
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(ResourceStrings[R.string.language_dialog_title])
            .setItems(options.map { it.displayName }.toTypedArray()) { _, which ->
                selectLanguage(options[which])
            }
            .create()
    }

    @Suppress("DEPRECATION") // updateConfiguration is how appcompat 1.2 apps switch their locale
    private fun selectLanguage(option: LanguageOption) {
        AppLog.log("LanguageDialogFragment selected ${option.locale}")
        val activity = requireActivity()
        // The default locale drives locale-dependent formatting outside the resources.
        Locale.setDefault(option.locale)
        // Both are updated because ResourceStrings reads the application context's resources,
        // while layouts use the activity's.
        for (resources in listOf(activity.applicationContext.resources, activity.resources)) {
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(option.locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        // Recreating reloads every text of this screen in the new locale.
        activity.recreate()
    }
}
