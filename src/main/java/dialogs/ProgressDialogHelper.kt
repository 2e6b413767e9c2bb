package dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** A progress dialog the user cannot dismiss, kept under a tag until the caller dismisses it. */
object ProgressDialogHelper {
    fun show(activity: FragmentActivity, message: String, tag: String) {
        val fragment = ProgressDialogFragment()
        // The message travels in the arguments, so it survives the dialog being recreated.
        fragment.arguments = Bundle().apply { putString("message", message) }
        // Not cancelable: Back and outside touches don't close it.
        fragment.isCancelable = false
        fragment.show(activity.supportFragmentManager, tag)
    }

    fun dismiss(activity: FragmentActivity, tag: String) {
        (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)
            ?.dismissAllowingStateLoss()
    }

    /**
     * Public and nested with a no-argument constructor, so the fragment manager can recreate it.
     */
    class ProgressDialogFragment : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            return MaterialAlertDialogBuilder(requireContext())
                .setMessage(requireArguments().getString("message"))
                .setView(ProgressBar(requireContext()))
                .create()
        }
    }
}
