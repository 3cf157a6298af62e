package garteto

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.lifecycle.viewModelScope
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.claimhistory.models.ClaimInformation
import com.ixrilix.modules.claimhistory.models.ClaimItemData
import com.ixrilix.modules.claimhistory.views.activities.ClaimDetailActivity
import com.ixrilix.modules.dpc.api.PharmacyLocateResult
import com.ixrilix.modules.dpcnew.api.DrugDetails
import com.ixrilix.modules.dpcnew.api.SavingsOpportunityList
import com.ixrilix.modules.dpcnew.widget.DpcMailOrderLinkWidget
import com.ixrilix.modules.eob.model.EOBData
import com.ixrilix.modules.login.network.response.UserInfoConsumerPhoneModel
import com.ixrilix.modules.medicinechest.views.component.MCSpecificDayField
import com.ixrilix.modules.savings.views.activities.PrescriptionSavingsActivity
import com.ixrilix.modules.savings.views.activities.SavingComparisonActivity
import com.ixrilix.modules.savings.views.activities.SavingsDashboardActivity
import com.ixrilix.modules.taxreports.models.Taxreport
import com.ixrilix.modules.useraccount.models.response.Datum
import com.ixrilix.modules.usersettings.ui.activities.UserSettingsActivity
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/*
 * Kinds 1, 2, 3, 9, 16, 20, 23, 26, 28 of ActionClickListener4, moved out of it unchanged. No code
 * in the tree creates these kinds, so this file stays out of the build (README's list).
 */

/**
 * The kind value picks the branch, and target and payload are cast to the types that branch
 * expects. A mismatched pair throws ClassCastException only when the view is clicked. Any kind
 * outside 0 to 28 falls through to the savings branch.
 */
class ActionClickListener4Uncreated(val kind: Int, val target: Any?, val payload: Any?) : View.OnClickListener {

    override  fun onClick(v: View ) {
       when (kind){
           1 -> (target as BaseActivity).onOptionsItemSelected(payload as MenuItem)
           2 -> (target as StatusHolder).let { holder ->
               val binding = payload as LinearLayout

               // Any question value other than the three listed, including null, shows the
               // not-enrolled tooltip.
               when ((holder.ucs as EnrollmentSettings).question) {
                   "invol_out" -> binding.context?.getString(R.string.tool_tip_m3p_invol_out)
                   "enrolled" -> binding.context?.getString(R.string.tool_tip_m3p_enrolled)
                   "vol_out" -> binding.context?.getString(R.string.tool_tip_m3p_vol_out)
                   else -> binding.context?.getString(R.string.tool_tip_m3p_not_enrolled)
               }.let {
                   CommonUtils.showTooltip(
                       binding.context,
                       v,
                       TooltipPosition.TOP,
                       it, 15000L)
               }
           }
           3 -> (target as BenefitProgressViewModel).let { holder ->
               val binding = payload as Context?

               when ((holder.settings as EnrollmentSettings).question) {
                   "invol_out" -> binding?.getString(R.string.tool_tip_m3p_invol_out)
                   "enrolled" -> binding?.getString(R.string.tool_tip_m3p_enrolled)
                   "vol_out" -> binding?.getString(R.string.tool_tip_m3p_vol_out)
                   else -> binding?.getString(R.string.tool_tip_m3p_not_enrolled)
               }.let {
                   CommonUtils.showTooltip(
                       binding,
                       v,
                       TooltipPosition.TOP,
                       it, 15000L)
               }
           }
           9 -> (target as DpcMailOrderLinkWidget).let { holder ->
               holder.showAlert(payload as String?)
           }
           16 -> (target as PharmacyListAdapter).let { holder ->
               val binding = payload as TaxReportViewHolder
               val isChecked = (v as CheckBox).isChecked
               // Analytics are recorded only when the box becomes checked, not when it is
               // unchecked.
               if (isChecked) {
                   (holder.host as MessagingHelper).let { helper ->
                       val taxDetail = (holder.source as ArrayList<Taxreport>)[binding.bindingAdapterPosition]
                       val bundle = Bundle()
                       bundle.putString("member", taxDetail.firstName + " " + taxDetail.lastName)
                       Analytics.trackEvent(helper.target as TaxReportsFragment,
                           "tax_report_member",
                           bundle, null, 4)
                   }
               }
           }
           20 -> (target as SelectionListAdapter).let { holder ->
               val binding = payload as String?
               v.isSelected = !(v.isSelected)

               // In the filter mode the adapter's viewModel slot holds the filter key.
               (holder.listener as ComposableContent2).invoke(holder.viewModel as String?,
                   binding,
                   v.isSelected)
           }
           23 -> (target as PrescriptionListAdapter).let { holder ->
               val binding = payload as PrescriptionRowHolder
               IxriLix.trackEvent(AppContext.context(), "view_savings", null, holder, 2)

               holder.host.let {
                   val intent = Intent(it.requireContext(),
                       PrescriptionSavingsActivity::class.java)
                   intent.putExtra("PRESCRIPTION_DRUG", binding.prescriptionDrug)

                   // Request code 208 identifies the savings result in the host's
                   // onActivityResult.
                   it.startActivityForResult(intent, 208)
               }
           }
           26 -> (target as ProfileContactsFragment).let { holder ->
               val binding = payload as ArrayList<UserInfoConsumerPhoneModel>

               // The view tag holds the list index as a String. A non-numeric tag throws
               // NumberFormatException, and an out-of-range index throws
               // IndexOutOfBoundsException.
               holder.openPhoneScreen(binding[(v.tag as String).toInt()])
           }
           28 -> (target as SavingComparisonActivity).let { activity ->
               activity.savingsDrugInfo = payload as DrugDetails?
               activity.startPricingOrRequest()
           }
           else -> throw IllegalStateException("ActionClickListener4Uncreated kind $kind is not created")
       }
    }
}
