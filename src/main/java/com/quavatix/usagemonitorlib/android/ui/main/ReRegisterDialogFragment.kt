package com.quavatix.usagemonitorlib.android.ui.main

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quavatix.usagemonitor.androidui.R
import common.core.android.app.ui.util.ResourceStrings

/** Asks before sending the user to sign in again. */
class ReRegisterDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // OK only starts SignInActivity, so this screen stays beneath it. The null Cancel listener
        // just dismisses.
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(ResourceStrings[R.string.re_register_dialog_title])
            .setMessage(ResourceStrings[R.string.re_register_dialog_message])
            .setPositiveButton(ResourceStrings[R.string.dialog_okay]) { _, _ ->
                startActivity(Intent(requireContext(), SignInActivity::class.java))
            }
            .setNegativeButton(ResourceStrings[R.string.dialog_cancel], null)
            .create()
    }
}
