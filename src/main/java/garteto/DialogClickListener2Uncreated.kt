/*
 * Handles dialog button taps for several screens, with the action number choosing what happens:
 * opening a PDF, following an order or tracking link, leaving the phone screen, opening the order
 * list, or revoking or denying a dependent's access. target and extra carry the objects an action
 * needs, and onClick casts them to that action's types. An argument of the wrong type fails with a
 * ClassCastException, and a missing one fails on a null assertion. An action with no branch throws
 * IllegalStateException.
 */
package garteto

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.ixrilix.IxriLix
import com.ixrilix.common.activities.WebViewActivity
import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable
import com.ixrilix.cpp.R
import com.ixrilix.modules.alertsnotification.views.activities.AddPhonePrefActivity
import com.ixrilix.modules.cart.network.response.OrderCartDetail
import com.ixrilix.modules.document.api.DocumentItem
import com.ixrilix.modules.document.ui.activities.DocumentActivity
import com.ixrilix.modules.eob.view.EOBActivity
import com.ixrilix.modules.home.views.activities.HomeActivity
import com.ixrilix.modules.login.views.activities.MFAActivity
import com.ixrilix.modules.login.views.activities.TempPwdChangeActivity
import com.ixrilix.modules.myletter.ui.MyLetterActivity
import com.ixrilix.modules.orders.network.response.trackingUrl
import com.ixrilix.modules.orders.views.activities.OrderDetailActivity
import com.ixrilix.modules.prescriptions.models.network.PrescriptionDetailResponse
import com.ixrilix.modules.prescriptions.presentation.ui.activities.PrescriptionDetailActivity
import com.ixrilix.modules.useraccount.views.activities.AddPaymentActivity
import com.ixrilix.modules.useraccount.views.activities.PhoneActivity
import com.ixrilix.modules.usersettings.models.network.DeclineAccessWithStatusOnlyRequestModel
import com.ixrilix.modules.usersettings.ui.activities.UserSettingsActivity
import com.ixrilix.modules.usersettings.ui.activities.ViewMoreActivity
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/*
 * Kinds 2, 4, 7, 12, 13, 14, 16, 19, 22 of DialogClickListener2, moved out of it
 * unchanged. No code in the tree creates these kinds (kind 22 only ViewMoreClickListener3, which
 * nothing creates), so this file stays out of the build (README's list).
 */

/*
Dialog click listener whose behaviour is selected by [action]
 */
class DialogClickListener2Uncreated : DialogInterface.OnClickListener {
    /**
     * Picks the branch of onClick. Each constructor sets it once.
     */
    @JvmField
    val action: Int

    /**
     * target and extra have no fixed type, so their meaning depends on action. For example, action
     * 7 takes the PDF Uri as target and the letter activity as extra, while action 19 takes the id
     * as target and the settings activity as extra.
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
     * Fixes action 15, with the activity as target and the prescription as extra. The context
     * argument is not kept.
     */
    constructor(activity: PrescriptionDetailActivity, context: Context, prescription: PrescriptionDetailResponse.PrescriptionDetail) {
        this.action = 15
        this.target = activity
        this.extra = prescription
    }

    /**
     * Takes the same values as the first constructor with the parameters in reverse order, but
     * target is typed String.
     */
    constructor(extra: Any?, target: String?, action: Int) {
        this.action = action
        this.extra = extra
        this.target = target
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {

            2 -> {
                val str3 = this.target as String
                val t = this.extra as RegistrationDetailsFragment?
                dialog.dismiss()
                // target holds the error message. The match is case-sensitive, and only a "Member
                // Not Found" message flags the registration view model and shows the fragment's
                // not-found text.
                if (str3.contains("Member Not Found", false)) {
                    t!!.viewModel.setMemberNotFound(true)
                    (t.binding as MemberBinding).notFoundText.visibility =
                        View.VISIBLE
                }
            }

            4 -> {
                val activity4 = this.target as EOBActivity?
                val state = this.extra as DialogState?
                dialog.dismiss()
                // The PDF Uri is the data of the event passed as extra. On API 29 and above it
                // opens in an external viewer that is granted read permission. Below that,
                // CommonUtils.openPdf handles it.
                val url = (state as AddressSuccessEvent).data!! as Uri
                // When no app handles ACTION_VIEW for application/pdf, startActivity throws, and
                // the user sees a short toast instead of a crash.
                if (Build.VERSION.SDK_INT >= 29) try {
                    val pdfViewIntent = Intent(Intent.ACTION_VIEW)
                    pdfViewIntent.setDataAndType(url, "application/pdf")
                    pdfViewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    activity4!!.startActivity(pdfViewIntent)
                } catch (e: Exception) {
                    CommonUtils.showToast(
                        Toast.LENGTH_SHORT,
                        "No application found to open PDF"
                    )
                    e.printStackTrace()
                }
                else CommonUtils.openPdf(url)
            }

            7 -> {
                val uri6 = this.target as Uri?
                val t6 = this.extra as MyLetterActivity?
                dialog.dismiss()
                // A null Uri only closes the dialog.
                if (uri6 != null) {
                    if (Build.VERSION.SDK_INT >= 29) try {
                        val pdfViewIntent = Intent(Intent.ACTION_VIEW)
                        pdfViewIntent.setDataAndType(uri6, "application/pdf")
                        pdfViewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        t6!!.startActivity(pdfViewIntent)
                    } catch (e: Exception) {
                        Toast.makeText(
                            t6,
                            "No application found to open PDF",
                            Toast.LENGTH_SHORT
                        ).show()
                        e.printStackTrace()
                    }
                    else CommonUtils.openPdf(uri6)
                }
            }

            // Records the exit confirmation before the app hands the link held in extra's value to
            // CommonUtils.openLink.
            12 -> {
                val f2 = this.target as OrderListFragment2?
                val lastStatus2 = this.extra as ValueHolder2?
                AnalyticsTracker.trackEvent(
                    f2!!,
                    "exit_confirmation_message_ok_confirm",
                    null,
                    null,
                    6
                )
                dialog.dismiss()
                CommonUtils.openLink(lastStatus2!!.value as String?)
            }

            13 -> {
                val f3 = this.target as OrderListFragment2?
                val lastStatus1 = this.extra as TripleValue?
                AnalyticsTracker.trackEvent(
                    f3!!,
                    "exit_confirmation_message_ok_confirm",
                    null,
                    null,
                    6
                )
                dialog.dismiss()
                // The tracking link is built from the base URL in second and the value in third.
                // Without a base URL, openLink receives null.
                val baseTrackingUrl = lastStatus1!!.second as String?
                CommonUtils.openLink(
                    if (baseTrackingUrl == null) null else trackingUrl(
                        baseTrackingUrl,
                        lastStatus1.third as String?
                    )
                )
            }

            // There are three outcomes. A message equal to the default error text, ignoring case,
            // only cancels the dialog. If communicationFlag is set, the flag is cleared and the
            // home screen opens. Otherwise the screen returns result 201 and closes.
            14 -> {
                val message = this.target as String?
                val activity6 = this.extra as PhoneActivity?
                if (message.equals(
                        activity6!!.getString(
                            R.string.default_error_message
                        ), true
                    )
                ) {
                    dialog.cancel()
                } else if (activity6.communicationFlag) {
                    activity6.manager.clearFlag()
                    activity6.startActivity(Intent(activity6, HomeActivity::class.java))
                    activity6.finish()
                } else {
                    activity6.setResult(201, Intent())
                    dialog.cancel()
                    activity6.finish()
                }
            }

            16 -> {
                val refillFragment = this.target as RefillFragment?
                val cartDetail = this.extra as OrderCartDetail?
                AnalyticsTracker.trackEvent(refillFragment!!, "confirm", null, null, 6)
                dialog.dismiss()
                // Runs after the confirm event is tracked and the dialog is closed. It opens the
                // order list for the cart detail in extra.
                refillFragment.openOrderList(cartDetail!!)
            }

            19 -> {
                val activity7 = this.extra as UserSettingsActivity?
                val id = this.target as String?
                dialog.dismiss()
                // Tracks the confirm under the dependent settings screen name, then revokes access
                // for the id held in target.
                BaseActivity.trackEvent(
                    activity7!!,
                    "confirm",
                    null,
                    "DEPENDENT SETTINGS",
                    2
                )
                UserSettingsActivity.revokeAccess(activity7, id)
            }

            22 -> {
                val instance1 = this.target as ViewMoreActivity?
                val lastStatu = this.extra as View?
                dialog.dismiss()
                BaseActivity.trackEvent(instance1!!, "confirm", null, null, 6)
                // The member id is stored as a Long in the clicked view's tag. Any other tag type
                // fails the cast.
                val memberId = (lastStatu!!.tag as Long).toString()
                // The request carries the status DENIED and fixed audit and user names. The member
                // id is passed beside it.
                val model = DeclineAccessWithStatusOnlyRequestModel()
                model.auditUserName = "ws_cpp_internal"
                model.deUserName = "ws_client_internal"
                model.status = "DENIED"
                memberId.let {
                    val viewModel = instance1.grantViewModel
                    // With no grantViewModel, nothing is sent. The call runs in the view model's
                    // scope, so it continues after the dialog closes until the view model is
                    // cleared.
                    if (viewModel != null) {
                        viewModel.viewModelScope.launch { viewModel.denyAccessWithStatus(model, memberId) }
                    }
                }
            }

            else -> throw IllegalStateException("DialogClickListener2Uncreated kind $action is not created")
        }
    }

}
