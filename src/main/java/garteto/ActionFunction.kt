package garteto

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import com.ixrilix.cpp.R
import com.ixrilix.modules.cart.ui.activities.CartActivity
import com.ixrilix.modules.home.views.activities.HomeActivity

/** Runs one of several four-argument callbacks on [receiver], selected by [caseIndex]. Kind 2 is a
 * cart row's remove tap (CartResultHandler2's adapter). Kind 0, a library copy, lives in
 * ActionFunctionLibraryCopies, out of the build. */
class ActionFunction(private val caseIndex: Int, private val receiver: Any) : (Any?, Any?, Any?, Any?) -> Any? {
    @OptIn(InternalComposeApi::class)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Each branch casts receiver and arguments to its own types, so a caller passing the wrong
        // shapes for caseIndex gets a ClassCastException.
        when (caseIndex) {
            2 -> {
                // Removes a cart item directly or asks for confirmation first.
                val activity = receiver as CartActivity
                val isChecked = p1 as Boolean
                val drugName = p2 as String
                val drugId = p3 as String
                val confirmed = p4 as Boolean
                if (confirmed) {
                    activity.cartSummaryViewModel.removeItem(drugId)
                } else {
                    val bundle = Bundle()
                    bundle.putBoolean("remove_drug", true)
                    bundle.putBoolean("is_checked", isChecked)
                    bundle.putString("drug_name", drugName)
                    val refillViewModel = activity.refillViewModel
                    // resolveCaseIndex must return a valid ChannelType ordinal, or indexing entries
                    // throws.
                    val alertType = ChannelType.entries[AutoRefillViewModel.resolveCaseIndex(bundle)]
                    val alertData = refillViewModel.buildAlertData(activity, alertType, bundle)
                    val subtitle = alertData.subtitle
                    // The subtitle holds both button labels separated by "-".
                    val buttons = if (subtitle != null) {
                        // The subtitle needs at least two parts. For "A-B", "B" is passed before
                        // the action and "A" after it.
                        subtitle.split("-").toTypedArray()
                    } else {
                        null
                    }
                    // The shared instance is created on first use. The theme is set on the class
                    // before every show.
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                    val dialogUtils = DialogUtils.instance as DialogUtils
                    dialogUtils.showAlertDialog(
                        alertData.title,
                        alertData.message,
                        buttons?.get(1),
                        RequestNewPrescriptionAction(0, activity, drugId, drugName),
                        buttons?.get(0)
                    )
                }
                return Unit
            }
            else -> {
                // Navigation destination that opens the home screen.
                val onNavigate = receiver as Function0<*>
                // p3 is the Composer, which is used to read the current Context.
                val context = (p3 as Composer).consume(LocalContext)
                context.startActivity(Intent(context, HomeActivity::class.java))
                // The callback runs only after the home activity has been started.
                onNavigate.invoke()
                return Unit
            }
        }
    }
}
