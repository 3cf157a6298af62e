package garteto

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.core.util.Consumer

/**
 * Shows a titled list of options to pick one from. The dialog uses the shared dialogTheme, and
 * the picked option's index goes to the consumer before the dialog closes.
 */
class OptionsDialogUtil {

    companion object {
        @JvmField
        var instance: OptionsDialogUtil? = null

        @JvmField
        var dialogTheme: Int = 0

        /** Static form that callers use, with the shared instance. */
        @JvmStatic
        fun showOptionsDialog(
            activity: Activity,
            optionsDialogUtil: OptionsDialogUtil,
            title: String?,
            options: List<String>,
            selectedIndex: Int,
            consumer: Consumer<Any?>
        ): AlertDialog? = optionsDialogUtil.showOptionsDialog(activity, title, options, selectedIndex, consumer)
    }

    /** Nothing is shown on a finishing or destroyed activity. */
    fun showOptionsDialog(
        activity: Activity,
        title: String?,
        options: List<String>,
        selectedIndex: Int,
        consumer: Consumer<Any?>
    ): AlertDialog? {
        if (activity.isFinishing || activity.isDestroyed) {
            return null
        }
        return AlertDialog.Builder(activity, dialogTheme)
            .setTitle(title)
            .setSingleChoiceItems(options.toTypedArray(), selectedIndex) { dialog, which ->
                consumer.accept(which)
                dialog.dismiss()
            }
            .show()
    }
}
