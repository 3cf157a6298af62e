/*
 * A ClickableSpan whose click and drawing depend on actionType, and target is cast to a different
 * type for each action. Actions 0 and 2 show the leave-site dialog for the alerts detail or dialog
 * notification screen. Action 3 clears the benefits view and launches a DelayedLaunchCoroutine on
 * Dispatchers.IO when the drug request has a name. Action 4 launches an ActionCoroutine in the
 * view lifecycle scope, and action 5 starts a pharmacy location search. Any other value, including
 * 1, does nothing on click.
 */
package garteto

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.ixrilix.cpp.R
import com.ixrilix.modules.alertsnotification.views.activities.AlertsDetailActivity
import com.ixrilix.modules.alertsnotification.views.activities.DialogNotificationActivity
import com.ixrilix.modules.dpc.api.DrugRequestModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class LinkClickSpan(val actionType: Int, val target: Any) : ClickableSpan() {
    /**
     * Always uses action 0, the alerts detail screen's leave-site link.
     */
    constructor(activity: AlertsDetailActivity) : this(0, activity)

    override fun onClick(widget: View) {
        when (actionType) {
            0 -> {
                // The shared DialogUtils instance is created only on first use, and the static
                // dialogTheme is set before every show.
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                // target must match the action's type, or the cast throws ClassCastException.
                val activity = target as AlertsDetailActivity
                DialogUtils.instance!!.showLeaveSiteDialog(
                    AlertDialogClickListener(activity, 1),
                    "ALERTS AND NOTIFICATION SCREEN", activity
                )
            }
            2 -> {
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val activity = target as DialogNotificationActivity
                DialogUtils.instance!!.showLeaveSiteDialog(
                    DialogClickListener(7, activity),
                    "ALERTS AND NOTIFICATION SCREEN", activity
                )
            }
            3 -> {
                val drugRequestHandler = target as DrugRequestHandler
                (drugRequestHandler.requireBinding() as FutureBenefitsTabsBinding).benefitsView.clear()
                val drugRequestModel: DrugRequestModel? =
                    (drugRequestHandler.drugPriceViewModelLazy.value as DrugPriceViewModel).getDrugRequestModel()
                // A null model or a null name skips the launch.
                if (drugRequestModel?.name != null) {
                    CoroutineLauncher.launch(
                        CoroutineScope(Dispatchers.IO),
                        drugRequestHandler.launchContext, null,
                        DelayedLaunchCoroutine(drugRequestHandler, null, 1), 2
                    )
                }
            }
            4 -> {
                val drugSearchHost = target as DrugSearchHost
                CoroutineLauncher.launch(
                    AppContext.getLifecycleScope(drugSearchHost.viewLifecycleOwner),
                    drugSearchHost.launchContext, null,
                    ActionCoroutine(drugSearchHost, null, 27), 2
                )
            }
            5 -> {
                val searchLocatorFragment =
                    target as PharmacyLocatorFragment
                // pendingSearch is already true when performLocationSearch runs.
                searchLocatorFragment.pendingSearch = true
                searchLocatorFragment.performLocationSearch()
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        when (actionType) {
            0 -> {
                super.updateDrawState(ds)
                // Only actions 0 and 2 remove the underline; every other action keeps the default
                // span styling.
                ds.isUnderlineText = false
            }
            2 -> {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
            else -> super.updateDrawState(ds)
        }
    }
}
