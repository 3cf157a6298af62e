package garteto

import android.view.View

import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.PharmacyIdentity

/*
 * Kind 2 of PharmacyDpcClickListener, moved out of it unchanged. No code in the tree creates this kind,
 * so this file stays out of the build (README's list).
 */

/**
 * One listener class serves several views: action picks the behaviour, and any value outside 0 to
 * 6 launches prior authorization.
 */
class PharmacyDpcClickListenerUncreated(
    val fragment: DrugSearchHost, val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        var str: String
        var str1: String? = null
        var string: String?
        var pharmacyIdentity: PharmacyIdentity?
        when (action) {
            2 -> {
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                val rootView = fragment.rootView
                val context = rootView?.context
                // When the fragment has no rootView, context is null and so is the message.
                dialogUtils.showAlertDialog(
                    message = context?.getString(R.string.tooltip_tier90_desc),
                    positiveListener = DialogCallbackCancel(28)
                )
            }

            else -> throw IllegalStateException("PharmacyDpcClickListenerUncreated kind $action is not created")
        }
    }
}
