/*
 * One click listener whose kind picks among several unrelated screen actions. These are passing a
 * menu item to an activity, showing an enrollment tooltip, switching or adding a profile, showing
 * a mail order alert, logging a tax report selection, and opening savings screens. Each branch
 * casts target and payload to the types it expects, so a mismatched pair throws on click. Branches
 * that open screens build an Intent with extras and start it for a result; the others call into
 * the target directly. Any kind not listed falls through to the savings list branch.
 */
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
 * Kinds 1, 2, 3, 6, 9, 16, 23, 28 and the savings branch (any other kind) of ActionClickListener4,
 * moved out of it unchanged. No code in the tree creates these kinds, so this file stays out of the
 * build (README's list).
 */

class ActionClickListener4Uncreated(val kind: Int, val target: Any?, val payload: Any?) : View.OnClickListener {

    /**
     * The clicked view serves as the tooltip anchor in kinds 2 and 3, as the checkbox whose state
     * is read in kind 16, and as the holder of the position tags in the savings branch.
     */
    override  fun onClick(v: View ) {
       when (kind){
           1 -> (target as BaseActivity).onOptionsItemSelected(payload as MenuItem)
           2 -> (target as StatusHolder).let { holder ->
               val binding = payload as LinearLayout

               // Maps the enrollment question to one of four tooltip texts. Any other value, null
               // included, gives the not enrolled text, so "vol_out" shows tool_tip_m3p_vol_out
               // and "opted" shows the not enrolled one. With no context, the text is null.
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
           // Uses the same mapping as kind 2, but the settings come from the view model and the
           // context is the payload itself, which may be null.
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
           6 -> (target as SelectionListAdapter).let { adapter ->
               val binding = payload as AddressViewHolder
               (adapter.viewModel as ProfileSwitchAction).apply {
                   val position = binding.bindingAdapterPosition
                   // The profile dialog is cancelled first, so it closes on both paths, whether
                   // settings open or a profile is selected.
                   val process = (activity as BaseActivity).also {
                       (job as ProfileSelectionDialog).cancel()
                   }
                   // A null or empty list, or a position at or past its end, opens user settings;
                   // otherwise the profile at that position is selected. With three profiles,
                   // position 3 opens settings and position 1 selects the second profile.
                   val dataList = datumList as List<Datum>?

                   if (dataList.isNullOrEmpty() || position >= dataList.size)
                       process.also {
                           BaseActivity.trackEvent(it, "add_other_users", null, "TOOLBAR", 2)
                       }
                           .run {
                               startActivity(Intent(this, UserSettingsActivity::class.java))
                           }
                   else {
                       BaseActivity.trackEvent(process, "profile_toggle_cta", null, "TOOLBAR", 2)

                       val accountViewModel = process.accountViewModel
                       val selectedProfile = dataList[position]
                       // Selection runs in the account view model's scope, so it outlives this
                       // click and the cancelled dialog, and it stops only when that view model is
                       // cleared.
                       accountViewModel.viewModelScope.launch {
                           accountViewModel.selectProfile(selectedProfile)
                       }
                   }
               }
           }
           9 -> (target as DpcMailOrderLinkWidget).let { holder ->
               holder.showAlert(payload as String?)
           }
           16 -> (target as PharmacyListAdapter).let { holder ->
               val binding = payload as TaxReportViewHolder
               // v must be a CheckBox. Only checking a row logs the event, and the member value is
               // first name, a space, then last name, taken from the source list at the holder's
               // position.
               val isChecked = (v as CheckBox).isChecked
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
           23 -> (target as PrescriptionListAdapter).let { holder ->
               val binding = payload as PrescriptionRowHolder
               // The event is logged before the savings screen for the row's prescription drug
               // opens.
               IxriLix.trackEvent(AppContext.context(), "view_savings", null, holder, 2)

               holder.host.let {
                   val intent = Intent(it.requireContext(),
                       PrescriptionSavingsActivity::class.java)
                   intent.putExtra("PRESCRIPTION_DRUG", binding.prescriptionDrug)

                   // The result comes back to the host under request code 208.
                   it.startActivityForResult(intent, 208)
               }
           }
           // The chosen drug is stored on the activity before pricing starts, so
           // startPricingOrRequest works on the new drug, null included.
           28 -> (target as SavingComparisonActivity).let { activity ->
               activity.savingsDrugInfo = payload as DrugDetails?
               activity.startPricingOrRequest()
           }
           else -> (target as SavingsListAdapter).let { adapter ->
               val binding = payload as ValueHolder2

               // Group and child positions come from tags on the clicked view, and each tag must
               // hold an Int. The group tag also indexes the adapter's opportunities for the
               // saving option.
               val group = adapter.getDrugAt(
                   v.getTag(R.id.savings_click_group_position) as Int,
                   v.getTag(R.id.savings_click_child_position) as Int
               )

               val drugDetailsOldStructureList = group.drugDetailsOldStructureList

               // Without the old-structure list, the click does nothing at all.
               if (drugDetailsOldStructureList != null) {
                   val delegate = adapter.delegate as SavingsItemDelegate

                   val savingOption = (adapter.opportunities[v.getTag(R.id.savings_click_group_position) as Int] as SavingsOpportunityList).savingsIndex

                   // A null holder value shows the not available text from the dashboard's
                   // resources.
                   val drugName = binding.value as String? ?: (adapter.activity as SavingsDashboardActivity).resources.getString(R.string.na_only)

                   val currentDrugDetails = group.currentDrug
                   (delegate.target as SavingsDashboardActivity).let { activity ->

                       BaseActivity.trackEvent(activity, "view_details", null, "SAVINGS OPPORTUNITIES SCREEN", 2)

                       val intent = Intent(activity, SavingComparisonActivity::class.java).apply {
                           // The current drug, when present, goes first, followed by every
                           // old-structure entry in order. A current drug plus two entries gives
                           // three items, with the current drug at index 0.
                           val savingsData = ArrayList<DrugDetails>().also {
                               if (currentDrugDetails != null) {
                                   it.add(currentDrugDetails)
                                   it.addAll(drugDetailsOldStructureList)
                               } else {
                                   it.addAll(drugDetailsOldStructureList)
                               }
                           }

                           putExtra("SavingOption", savingOption)

                           // postal code of the last purchase, else the member's own
                           CoroutineLauncher.instance()
                           var zipCode = CoroutineLauncher.getPreferences().getString("lastPurchasedPostalCode", "")
                           // An empty or missing last-purchase code counts as absent, so the
                           // member's postal code is read next and used as is.
                           if (zipCode.isNullOrEmpty()) {
                               CoroutineLauncher.instance()
                               zipCode = CoroutineLauncher.getPreferences().getString("member_postal_code", "")
                           }
                           putExtra("ADDRESS", zipCode)
                           putExtra("CurrentDrugInfo", currentDrugDetails)
                           putExtra("SavingsData", savingsData)
                           putExtra("DrugName", drugName)
                       }

                       // The comparison result returns to the dashboard under request code 206.
                       activity.startActivityForResult(intent, 206)
                   }
               }
           }
       }
    }
}
