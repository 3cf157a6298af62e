package garteto

import com.ixrilix.modules.registration.views.activities.RegisterActivity
import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.cart.ui.activities.OrderCompletedActivity
import com.ixrilix.modules.cart.ui.activities.SubmitOrderActivity
import com.ixrilix.modules.drugsearch.ui.main.PharmacyDpcActivity
import com.ixrilix.modules.home.views.activities.HomeActivity
import com.ixrilix.modules.medicalinfo.widget.MedicalInfoOverviewWidget
import com.ixrilix.modules.medicinechest.views.activities.MedicineChestActivity
import com.ixrilix.modules.orders.network.response.OrderHistory
import com.ixrilix.modules.orders.views.activities.OrderDetailActivity
import com.ixrilix.modules.pillidentifier.api.PillIdentifier
import com.ixrilix.modules.prescriptions.presentation.ui.activities.RequestPrescriptionSuccessActivity
import com.ixrilix.modules.savings.views.activities.PrescriptionSavingsActivity
import com.ixrilix.modules.savings.views.activities.SavingsDashboardActivity
import com.ixrilix.modules.whatsnew.views.activity.WhatsNewActivity

// Shared click listener: [action] selects the handler, [target] is the screen or view it acts on.
class ClickActionListener2(val action: Int, val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        // Each action casts target to one fixed type, so pairing an action with a target of
        // another type throws ClassCastException on the click, not when the listener is built.
        when (action) {
            2 -> {
                val refreshListener = (target as MedicalInfoOverviewWidget).refreshListener
                // A widget with no refresh listener ignores the click.
                if (refreshListener != null) {
                    refreshListener.onClick(view)
                }
            }
            4 -> {
                val fragment = target as MedicineChestFragment2
                val hostActivity = fragment.activity
                if (hostActivity != null) {
                    // This uses the host activity's startActivityForResult, so request code 209 is
                    // delivered to the activity's onActivityResult. Actions 1 and 11 start from
                    // the fragment, so their codes 210 and 216 return to the fragment.
                    hostActivity.startActivityForResult(Intent(fragment.activity, MedicineChestActivity::class.java), 209)
                }
            }
            5 -> {
                val activity = target as OrderCompletedActivity
                BaseActivity.trackEvent(activity, "order_done_cta", null, "SUBMIT ORDER SCREEN", 2)
                val intent = Intent(activity, HomeActivity::class.java)
                // This value is Intent.FLAG_ACTIVITY_CLEAR_TOP. An existing HomeActivity is
                // brought forward, and the screens above it are closed, so Back cannot return to
                // the order flow.
                intent.addFlags(67108864)
                intent.putExtra("order_submitted", true)
                activity.startActivity(intent)
                activity.finish()
            }
            6 -> {
                val activity = target as OrderDetailActivity
                IxriLix.logEvent(AppContainer.application(), "tracking_id", null, activity, 2)
                val viewModel = activity.getViewModel()
                val orderHistory: OrderHistory? = activity.getViewModel().order
                // When orderHistory is null, both the tracking number and the shipper are passed
                // as null.
                val shippingTrackingNumber = orderHistory?.shippingTrackingNumber
                val orderDetail: OrderHistory? = activity.getViewModel().order
                val shipper = orderDetail?.shipper
                IxriLix.logEvent(AppContainer.application(), "tracking_id", null, viewModel, 2)
                CoroutineLauncher.launch(AppContainer.scopeOf(viewModel), null, null,
                        ApiCoroutine(viewModel, shipper, shippingTrackingNumber, null, 7), 3)
            }
            7 -> {
                val viewModel = ((target as OrderStatusFragment).viewModelLazy as Lazy<*>).value as OrderStatusViewModel
                IxriLix.logEvent(AppContainer.application(), "view_more_order_cta", null, viewModel, 2)
                (view.context as HomeActivity).pendingChildName = "Orders"
            }
            8 -> {
                val pillIdentifier: PillIdentifier? = (target as PillIdentifierItemBinding).pillIdentifier
                if (pillIdentifier != null) {
                    val imageRefURL = pillIdentifier.imageRefURL
                    if (imageRefURL != null) {
                        // Only the first image URL is opened. Nothing happens when there is no
                        // pill, no URL list, or a null first entry.
                        val item = ListUtils.firstItem(imageRefURL) as String?
                        if (item != null) {
                            val context = view.context
                            CommonUtils.openGallery(0, context, ResponseStatusHelper.toList(arrayOf(item)) as MutableList<String?>?)
                        }
                    }
                }
            }
            11 -> {
                val fragment = target as PharmacyDetailsFragment
                BaseFragment.trackEvent(fragment, "pharmacy_locator_drug_search", null, null, 6)
                val intent = Intent(fragment.activity, PharmacyDpcActivity::class.java)
                // The selected pharmacy is passed as an extra. The result comes back to this
                // fragment under code 216.
                intent.putExtra("pharmacy_selected", fragment.pharmacy)
                fragment.startActivityForResult(intent, 216)
            }
            17 -> {
                val activity = target as PrescriptionSavingsActivity
                activity.startActivity(Intent(activity, SavingsDashboardActivity::class.java))
            }
            21 -> (target as RequestPrescriptionSuccessActivity).finish()
            23 -> {
                val activity = target as SubmitOrderActivity
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                // The progress dialog is shown before the request starts. The three
                // SubmitOrderCallback values differ only in their number and handle the separate
                // outcomes.
                DialogUtils.showProgress(dialogUtils, "submit-order", null, null, false, 1015)
                val stringExtra = activity.intent.getStringExtra("from")
                // The "from" extra is matched case-insensitively and only chooses which analytics
                // event is logged. The order request is the same either way.
                if (stringExtra != null && stringExtra.equals("barcode_refill_order", ignoreCase = true)) {
                    BaseActivity.trackEvent(activity, "submit_the_order", null, "REFILL PRESCRIPTION", 2)
                } else {
                    BaseActivity.trackEvent(activity, "submit_order_cta", null, "SUBMIT ORDER SCREEN", 2)
                }
                OrderRequestHandler.handleRequest(
                        activity.getViewModel(), activity,
                        activity.cartViewModel, RequestType.SUBMIT,
                        SubmitOrderHandler(activity, 2), SubmitOrderHandler(activity, 3), SubmitOrderHandler(activity, 4))
            }
            25 -> {
                val fragment = target as VaccineRecommendedFragment
                BaseFragment.trackEvent(fragment, "restore", null, "VACCINES - PAST RECOMMENDATIONS TAB", 2)
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                DialogUtils.showAlertDialog(dialogUtils, fragment.getString(R.string.restore),
                        fragment.getString(R.string.restore_dialog_msg), null, DialogClickListener2(21, fragment, view),
                        fragment.getString(R.string.cancel), DialogClickListener6(18), null, 388)
            }
            20 -> (target as RegisterActivity).finish()
            26 -> (target as VaccineSortByFragment).dismissSheet()
            else -> {
                val activity = target as WhatsNewActivity
                CoroutineLauncher.getPreferences()
                // Writing false marks the what's-new screen as seen. RESULT_OK (-1) tells the
                // caller it was dismissed normally.
                CoroutineLauncher.getEditor().putBoolean("whats_new100", false).apply()
                activity.setResult(-1)
                activity.finish()
            }
        }
    }
}
