/*
 * Handles the positive button of many confirmation dialogs with one listener. Each click is routed
 * by an integer action code, and the untyped target and extra fields are cast to whatever types
 * that code expects. The constructors set the three fields once. Two of them hard-code the action
 * for document and prescription screens. Most branches log an analytics event, dismiss the dialog,
 * and then open a link or launch work in a view model or lifecycle scope. Callers must pair each
 * code with matching target and extra types, or the cast throws when the button is clicked.
 */
package garteto

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.ixrilix.IxriLix
import com.ixrilix.common.activities.WebViewActivity
import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable
import com.ixrilix.cpp.R
import com.ixrilix.modules.alertsnotification.views.activities.AddPhonePrefActivity
import com.ixrilix.modules.document.api.DocumentItem
import com.ixrilix.modules.document.ui.activities.DocumentActivity
import com.ixrilix.modules.login.views.activities.MFAActivity
import com.ixrilix.modules.login.views.activities.TempPwdChangeActivity
import com.ixrilix.modules.orders.network.response.trackingUrl
import com.ixrilix.modules.orders.views.activities.OrderDetailActivity
import com.ixrilix.modules.prescriptions.models.network.PrescriptionDetailResponse
import com.ixrilix.modules.prescriptions.presentation.ui.activities.PrescriptionDetailActivity
import com.ixrilix.modules.useraccount.views.activities.AddPaymentActivity
import com.ixrilix.modules.usersettings.models.network.DeclineAccessWithStatusOnlyRequestModel
import com.ixrilix.modules.usersettings.ui.activities.UserSettingsActivity
import com.ixrilix.modules.usersettings.ui.activities.ViewMoreActivity
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/*
Dialog click listener whose behaviour is selected by [action]
 */
class DialogClickListener2 : DialogInterface.OnClickListener {
    /**
     * Selects the onClick branch. Any code without its own branch, such as 2, 4, 7 or 12, falls
     * into the else branch, which expects a web view activity and a link.
     */
    @JvmField
    val action: Int

    /**
     * Holds a String for actions 0, 1, 5, 6, 23 and the else branch, and the calling screen for
     * every other action.
     */
    @JvmField
    val target: Any?

    @JvmField
    val extra: Any?

    constructor(action: Int, target: Any?, extra: Any?) {
        this.action = action
        this.target = target
        this.extra = extra
    }

    /**
     * Always selects action 17, with the document screen as target and its document as extra.
     */
    constructor(screen: DocumentScreen, document: DocumentItem?) {
        this.action = 17
        this.target = screen
        this.extra = document
    }

    /**
     * Fixes action 15, so a click asks the prescription screen to add the given prescription to
     * the cart; this branch does not dismiss the dialog itself.
     */
    constructor(activity: PrescriptionDetailActivity, context: Context, prescription: PrescriptionDetailResponse.PrescriptionDetail?) {
        this.action = 15
        this.target = activity
        this.extra = prescription
    }

    /**
     * Takes the same three values in the order extra, target, action, with a String target. The
     * different parameter positions keep it distinct from the primary constructor.
     */
    constructor(extra: Any?, target: String?, action: Int) {
        this.action = action
        this.extra = extra
        this.target = target
    }

    /**
     * Every branch reads target and extra with casts, and a wrong type or an unexpected null
     * throws here instead of at construction.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            // The target string is matched without regard to case. "Update" runs the payment
            // status lambda with 1; "DELETE" logs an event and runs it with 0. Any other string
            // only dismisses the dialog.
            0 -> {
                val str = this.target as String
                val activity = this.extra as AddPaymentActivity
                if (str.equals("update", ignoreCase = true)) {
                    activity.paymentMethodModel?.let { model ->
                        val viewModel = activity.viewModel
                        // Running in viewModelScope keeps the update going after the dialog
                        // closes, and it stops when the view model is cleared.
                        viewModel.viewModelScope.launch { PaymentMethodsStatusLambda(viewModel, model, 1).invoke(this) }
                    }
                } else if (str.equals("delete", ignoreCase = true)) {
                    BaseActivity.trackEvent(
                        activity,
                        "delete_payment_method_cta",
                        null,
                        null,
                        6
                    )
                    // With no selected payment method, the delete event is still logged but no
                    // request is launched.
                    activity.paymentMethodModel?.let { model ->
                        val viewModel = activity.viewModel
                        viewModel.viewModelScope.launch { PaymentMethodsStatusLambda(viewModel, model, 0).invoke(this) }
                    }
                }
                dialog.dismiss()
            }

            // A null target compares as not equal to the error message, so it takes the finish
            // path rather than the plain dismiss.
            1 -> {
                val str2 = this.target as String?
                val activity2 = this.extra as AddPhonePrefActivity?
                if (str2.equals(
                        activity2!!.getString(R.string.default_error_message),
                        true
                    )
                ) {
                    dialog.dismiss()
                } else {
                    val intent = Intent()
                    // The launching intent's extras are copied back so the caller gets the same
                    // data with result code 401.
                    val extras = activity2.intent.extras
                    if (extras != null) {
                        intent.putExtras(extras)
                    }
                    // The result must be set before finish so the calling activity receives it.
                    activity2.setResult(401, intent)
                    dialog.dismiss()
                    activity2.finish()
                }
            }

            // Does the same as action 17, but from the document activity and with its own event
            // call.
            3 -> {
                val activity1 = this.target as DocumentActivity?
                val item = this.extra as DocumentItem?
                BaseActivity.trackEvent(
                    activity1!!,
                    "exit_confirmation_message_ok_confirm",
                    null,
                    "DOCUMENTS",
                    2
                )
                dialog.dismiss()
                CommonUtils.openLink(item?.url)
            }

            5 -> {
                val f = this.extra as DrawerMenuFragment?
                val link = this.target as String?
                AnalyticsTracker.trackEvent(
                    f!!,
                    "exit_confirmation_message_ok_confirm",
                    null,
                    "HAMBURGER MENU",
                    2
                )
                dialog.dismiss()
                CommonUtils.openLink(link)
            }

            6 -> {
                val activity5 = this.extra as MFAActivity?
                val str5 = this.target as String?
                dialog.dismiss()
                // Carries the MFA state token and user name from the activity, plus the target
                // string as HREF, into the temporary password change screen.
                val intentPwd = Intent(activity5, TempPwdChangeActivity::class.java)
                intentPwd.putExtra("STATE_TOKEN", activity5!!.mfaStateToken)
                intentPwd.putExtra("HREF", str5)
                intentPwd.putExtra("USER_NAME", activity5.userName)
                activity5.startActivity(intentPwd)
            }

            8 -> {
                val orderDetailActivity = this.target as OrderDetailActivity?
                val item = this.extra as ValueHolder2?
                BaseActivity.trackEvent(
                    orderDetailActivity!!,
                    "exit_confirmation_message_ok_confirm",
                    null,
                    null,
                    6
                )
                dialog.dismiss()
                // The holder's value must be a String or null; any other type throws here.
                CommonUtils.openLink(item!!.value as String?)
            }

            9 -> {
                val orderTracking = this.target as OrderDetailActivity?
                val lastStatus = this.extra as TripleValue?
                BaseActivity.trackEvent(
                    orderTracking!!,
                    "exit_confirmation_message_ok_confirm",
                    null,
                    null,
                    6
                )
                dialog.dismiss()
                // The second slot holds the base tracking URL and the third is passed to
                // trackingUrl. If the base is null, trackingUrl is not called and openLink
                // receives null.
                val baseTrackingUrl = lastStatus!!.second as String?
                CommonUtils.openLink(
                    if (baseTrackingUrl == null) null else trackingUrl(
                        baseTrackingUrl,
                        lastStatus.third as String?
                    )
                )
            }

            // Same as action 8, but triggered from the order status fragment.
            10 -> {
                val f4 = this.target as OrderStatusFragment?
                val lastStatus4 = this.extra as ValueHolder2?
                AnalyticsTracker.trackEvent(
                    f4!!,
                    "exit_confirmation_message_ok_confirm",
                    null,
                    null,
                    6
                )
                dialog.dismiss()
                CommonUtils.openLink(lastStatus4!!.value as String?)
            }

            // Same as action 9, but triggered from the order status fragment.
            11 -> {
                val f5 = this.target as OrderStatusFragment?
                val lastStatus3 = this.extra as TripleValue?
                AnalyticsTracker.trackEvent(
                    f5!!,
                    "exit_confirmation_message_ok_confirm",
                    null,
                    null,
                    6
                )
                dialog.dismiss()
                val baseTrackingUrl = lastStatus3!!.second as String?
                CommonUtils.openLink(
                    if (baseTrackingUrl == null) null else trackingUrl(
                        baseTrackingUrl,
                        lastStatus3.third as String?
                    )
                )
            }

            // Matches the prescription constructor. The dialog stays as the platform leaves it
            // after a button click.
            15 -> {
                val activity3 = this.target as PrescriptionDetailActivity?
                val prescription = this.extra as PrescriptionDetailResponse.PrescriptionDetail?
                activity3!!.launchAddToCart(prescription)
            }

            // Matches the DocumentScreen constructor, which always sets this action.
            17 -> {
                val fragment = this.target as DocumentScreen?
                val item = this.extra as DocumentItem?
                AnalyticsTracker.trackEvent(
                    fragment!!,
                    "exit_confirmation_message_ok_confirm",
                    null,
                    "DOCUMENTS",
                    2
                )
                dialog.dismiss()
                CommonUtils.openLink(item?.url)
            }

            20 -> {
                val instance = this.target as VaccineDetailFragment?
                val dialog10 = this.extra as View?
                dialog.dismiss()
                AnalyticsTracker.trackEvent(
                    instance!!, "restore_ok",
                    null, "VACCINES (PAST RECOMMENDATIONS) - RESTORE POPUP", 2
                )
                // The extra view must be a ThemeTextViewWithDrawable, which now shows the restored
                // text and a tick icon.
                val coPayPlan = dialog10 as ThemeTextViewWithDrawable
                coPayPlan.text = instance.getString(R.string.restored)
                val img =
                    instance.requireContext().getDrawable(R.drawable.future_benefits_tick)
                // Sizes the icon as a square of 70% of the line height. A line height of 40 px
                // gives 28 by 28.
                val top = (coPayPlan.lineHeight * 0.7).roundToInt()
                if (img != null) {
                    // setCompoundDrawables uses each drawable's existing bounds, so without them
                    // the icon would not be sized.
                    img.setBounds(0, 0, top, top)
                }
                coPayPlan.setCompoundDrawables(img, null, null, null)
            }

            21 -> {
                val fragment = this.target as VaccineRecommendedFragment?
                val viewPaymentSuccess = this.extra as View?
                dialog.dismiss()
                // Creates the shared DialogUtils instance on first use, so the theme and progress
                // dialog below have something to act on.
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.themeStyle = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                DialogUtils.showProgress(dialogUtils, "coroutine", null, null, false, 1015)
                // The recommended-vaccine fragment must sit inside a VaccineMainFragment, or this
                // cast throws.
                val mainFragment = fragment!!.parentFragment as VaccineMainFragment

                // Appointment payment
                IxriLix.instance.pendingCall =
                    fragment.viewLifecycleOwner.lifecycleScope.launch(fragment.dispatcherHolder) {
                        // Runs on the fragment's view lifecycle scope and dispatcher, so the
                        // payment job is cancelled when the view is destroyed.
                        fragment.makePayment(viewPaymentSuccess, mainFragment)
                    }
                // The job is stored globally as pendingCall before the completion handler is
                // attached, so other code can find it while it runs.
                IxriLix.instance.pendingCall?.invokeOnCompletion(JobCompletionHandler(0))
            }

            18 -> {
                val activit = this.target as UserSettingsActivity?
                val lastStatus5 = this.extra as View?
                dialog.dismiss()
                BaseActivity.trackEvent(
                    activit!!,
                    "confirm",
                    null,
                    "DEPENDENT SETTINGS",
                    2
                )
                // The clicked view's tag must be a Long member id; a tag of 42L becomes "42". A
                // tag of any other type throws.
                val memberId = (lastStatus5!!.tag as Long).toString()
                // Builds a denial request with fixed user names and the status DENIED.
                val model = DeclineAccessWithStatusOnlyRequestModel()
                model.auditUserName = "ws_cpp_internal"
                model.deUserName = "ws_client_internal"
                model.status = "DENIED"
                val viewModel = activit.grantViewModel
                // Without a grant view model, the event is still logged and the dialog dismissed,
                // but no request is sent.
                if (viewModel != null) {
                    viewModel.viewModelScope.launch { viewModel.denyAccessWithStatus(model, memberId) }
                }
            }

            23 -> {
                val activ = this.extra as ViewMoreActivity?
                val idd = this.target as String?
                dialog.dismiss()
                BaseActivity.trackEvent(activ!!, "confirm", null, null, 6)
                // Passes the target string as the id whose access is revoked.
                ViewMoreActivity.revokeAccess(activ, idd)
            }

            else -> {
                // Also handles every action code without a branch above, so those codes need a
                // WebViewActivity extra and a link target.
                val webViewActivity = this.extra as WebViewActivity?
                val link = this.target as String?
                BaseActivity.trackEvent(
                    webViewActivity!!,
                    "exit_confirmation_message_ok_confirm",
                    null,
                    "STATIC PAGE SCREEN",
                    2
                )
                dialog.dismiss()
                CommonUtils.openLink(link)
            }
        }
    }

}
