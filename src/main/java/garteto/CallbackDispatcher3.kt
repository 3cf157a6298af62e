/*
 * Sends the result of several callbacks to the screen that registered them. The constructor stores
 * a case number and a target object, and each call to invoke casts the target and its argument to
 * the types that case expects, then acts on that screen. The cases cover a feedback submission
 * reply, a drug archive toggle reply, a taken-late update reply, opening the drug management
 * screen, order tracking links and a pill brand lookup. Dialog branches create the shared
 * DialogUtils instance if it is missing and set its theme before showing anything. Any other case
 * number throws IllegalStateException, and the three-argument constructor ignores its extra value.
 */
@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package garteto

import android.app.Activity
import android.content.Intent
import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.cpp.R
import com.ixrilix.modules.feedback.network.FeedbackResponse
import com.ixrilix.modules.feedback.views.FeedbackSuccessActivity
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData
import com.ixrilix.modules.medicinechest.model.response.MedicineChestResponse
import com.ixrilix.modules.medicinechest.views.activities.MCDrugManageActivity
import com.ixrilix.modules.medicinechest.views.activities.MCTakenLateActivity
import com.ixrilix.modules.medicinechest.views.activities.MedicineChestActivity
import com.ixrilix.modules.orders.network.response.trackingUrl
import com.ixrilix.modules.orders.views.activities.OrderDetailActivity
import com.ixrilix.modules.pillidentifier.api.PillIdentifier
import java.util.ArrayList

/**
 * Several single-argument callbacks in one class; [caseId] selects the callback
 * and [target] is the value it captured.
 */
class CallbackDispatcher3(caseId: Int, target: Any?) : Function1<Any?, Any?> {

    /**
     * Chooses the branch of invoke and is fixed at construction.
     */
    val caseId: Int
    /**
     * Each branch casts this to one concrete screen type, so a case number paired with the wrong
     * target fails with ClassCastException only when invoke runs.
     */
    val target: Any?

    constructor(caseId: Int, target: Any?, extra: Any?) : this(caseId, target)

    init {
        this.caseId = caseId
        this.target = target
    }

    /**
     * Every handled case returns Unit, and the argument is cast without any check, so a value of
     * the wrong type also fails here.
     */
    override fun invoke(o: Any?): Any? {
        return when (caseId) {
            // Feedback submission reply: a null response or a missing status is logged as a
            // failure and shows the default error dialog.
            8 -> {
                val jp = target as LegacyFeedbackFragment
                val ktor: ResponseStatusKtor? = o as FeedbackResponse?
                if (ktor?.status2 != null) {
                    Analytics.logEvent(jp, "feedbackform_submit_success", null, null, 6)
                    val status2 = ktor.status2
                    val code = status2?.code
                    // Only a code of exactly 200 opens the success screen and finishes the host
                    // activity. Any other code, including null, shows the server's message in a
                    // dialog instead.
                    if (status2 != null && code != null && code == 200) {
                        jp.startActivity(Intent(jp.activity, FeedbackSuccessActivity::class.java))
                        val activity = jp.activity
                        activity?.finish()
                    } else {
                        // The shared instance is created if missing and its theme is set before
                        // the dialog is shown, so the dialog uses the app style.
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.themeRes = R.style.IxriLixAlertDialogStyle
                        val w = DialogUtils.instance as DialogUtils
                        DialogUtils.showMessage(w, null, ktor.status2?.message, null, null, null, null, null, 509)
                    }
                } else {
                    Analytics.logEvent(jp, "feedbackform_submit_failure", null, null, 6)
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.themeRes = R.style.IxriLixAlertDialogStyle
                    val w = DialogUtils.instance as DialogUtils
                    w.showDefaultError()
                }
                // The submit button is enabled again after every outcome, so the user can retry
                // after a failure.
                jp.setSubmitEnabled(true)
                Unit
            }
            // Archive toggle reply: nothing changes unless the status code is 200.
            10 -> {
                val activity = target as MCDrugManageActivity
                val ktor: ResponseStatusKtor? = o as MedicineChestResponse?
                if (ktor != null) {
                    val status2 = ktor.status2
                    if (status2 != null && status2.code == 200) {
                        val labelText = (activity.rootBinding as DrugInfoBinding3).fieldItem3.getLabelText()
                        // The current label decides which way the toggle goes. The inactive label
                        // switches the icon to the theme color and the button to unarchive with
                        // the active label; the active label does the reverse. Any other label
                        // leaves the view unchanged.
                        if (labelText == activity.getString(R.string.drug_inactive_label)) {
                            (activity.rootBinding as DrugInfoBinding3).fieldItem3.setIconColorState(ColorState.themeColor)
                            activity.setArchiveButton(R.drawable.ic_unarchive, activity.getString(R.string.drug_active_label))
                        } else if (labelText == activity.getString(R.string.drug_active_label)) {
                            (activity.rootBinding as DrugInfoBinding3).fieldItem3.setIconColorState(ColorState.defaultColor)
                            activity.setArchiveButton(R.drawable.ic_archive, activity.getString(R.string.drug_inactive_label))
                        }
                        // This runs after every 200 response, whatever the label was.
                        activity.returnSavedResult()
                    }
                }
                Unit
            }
            // Taken-late update reply: only a status code of 200 sets a result and closes the
            // screen. Any other reply leaves the screen open with no result.
            12 -> {
                val activity = target as MCTakenLateActivity
                val response = o as MedicineChestResponse?
                if (response?.status2 != null) {
                    if (response.status2!!.code != null) {
                        val code = response.status2!!.code
                        if (code == 200) {
                            val intent = Intent()
                            // Only the first entry is returned. For example, a list of two drugs
                            // sends the first with mc_update_available true, while a null or empty
                            // list sends false and no drug.
                            if ((response.data?.size ?: 0) > 0) {
                                val data = response.data?.get(0)
                                // A null unitsTime is replaced with an empty list, so the receiver
                                // gets a non-null list.
                                if (data?.unitsTime == null && data != null) {
                                    data.unitsTime = ArrayList()
                                }
                                intent.putExtra("mc_update_drug", data)
                                intent.putExtra("mc_update_available", true)
                            } else {
                                intent.putExtra("mc_update_available", false)
                            }
                            activity.setResult(Activity.RESULT_OK, intent)
                            activity.finish()
                        }
                    }
                }
                Unit
            }
            // Opens the management screen for the tapped drug and records a "manage" event first.
            15 -> {
                val activity = target as MedicineChestActivity
                val data = o as MCDrugInfoData
                AnalyticsTracker.trackEvent(activity, "manage", null, null, 6)
                val intent = Intent(activity, MCDrugManageActivity::class.java)
                intent.putExtra("mc_drug_info", data)
                if (data.unitsTime == null) {
                    data.unitsTime = ArrayList()
                }
                // The result comes back to this activity under request code 1008.
                activity.startActivityForResult(intent, 1008)
                Unit
            }
            // Order tracking: the first element of the triple, with all double quotes removed,
            // takes priority. For example, a first element of "\"abc\"" becomes abc.
            24 -> {
                val activity = target as OrderDetailActivity
                val cv = o as TripleValue?
                val hk = ValueHolder2()
                val q1 = if (cv != null) cv.first as String? else null
                hk.value = q1
                if (q1 != null && StringHelper.containsText(q1, "\"", false)) {
                    hk.value = (hk.value as String).replace("\"", "")
                }
                val q2 = hk.value as CharSequence?
                if (q2 != null && q2.length != 0) {
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.themeRes = R.style.IxriLixAlertDialogStyle
                    val w = DialogUtils.instance as DialogUtils
                    w.showLeaveSiteDialog(DialogClickListener2(8, activity, hk), "ORDER SCREEN", activity)
                } else {
                    var trackingLink: String? = null
                    if (cv != null) {
                        val r1 = cv.second as String?
                        if (r1 != null) {
                            // This runs only when the second element is non-null; the third may be
                            // null.
                            trackingLink = trackingUrl(r1, cv.third as String?)
                        }
                    }
                    if (trackingLink != null && trackingLink.length != 0) {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.themeRes = R.style.IxriLixAlertDialogStyle
                        val w = DialogUtils.instance as DialogUtils
                        w.showLeaveSiteDialog(DialogClickListener2(9, activity, cv), "ORDER SCREEN", activity)
                    } else {
                        // The toast appears when neither a usable first element nor a non-empty
                        // tracking link is available.
                        CommonUtils.showToast(0, "Tracking URL not found")
                    }
                }
                Unit
            }
            // Pill selection: the pill is stored as selected before its brand is checked.
            26 -> {
                val vu = target as PillResultFragment
                val identifier = o as PillIdentifier
                vu.selectedPill = identifier
                val brandName = identifier.brandName
                // A blank or null brand name shows a "not available" toast. Otherwise the brand
                // name is pushed into the view model's brand name query.
                if (brandName != null && !StringHelper.isBlank(brandName)) {
                    val brandName1 = identifier.brandName!!
                    val apiHandlingUtil = vu.pillViewModel()
                    apiHandlingUtil.brandNameQuery.update(brandName1)
                } else {
                    CommonUtils.showToast(0, vu.getString(R.string.drug_information_na))
                }
                Unit
            }
            else -> throw IllegalStateException("CallbackDispatcher3 caseId $caseId is in CallbackDispatcher3Uncreated")
        }
    }
}
