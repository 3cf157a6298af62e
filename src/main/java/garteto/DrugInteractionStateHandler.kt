/*
 * Turns the states of the drug search flows into dialogs and navigation for a
 * DrugInteractionInfoFragment. One path takes a drug-info result, writes the matched NDC codes
 * into the fragment's drugInfoData and asks the view model for interactions on those codes. The
 * other path takes the interaction response, adds upper-cased dispensed names looked up by NDC in
 * that same drugInfoData, and opens DrugInteractionResultActivity. Both paths share one progress
 * dialog under the tag "drug-interaction" and the fragment's drug list.
 */
package garteto

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.ixrilix.cpp.R
import com.ixrilix.modules.drugsearch.api.DrugInfoResponse
import com.ixrilix.modules.drugsearch.api.DrugInteractionResponse
import com.ixrilix.modules.drugsearch.ui.drugintraction.DrugInteractionResultActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Collects drug search states for [owner].
 * Label 0 handles drug interaction results, label 1 handles drug info used to resolve NDC codes.
 */
class DrugInteractionStateHandler : FlowCollector<Any?> {
    /**
     * Fixed by the constructor used: the one-argument constructor sets 0 and the two-argument one
     * sets 1. emit sends any value other than 0 to the drug-info branch.
     */
    val label: Int
    val owner: DrugInteractionInfoFragment

    constructor(owner: DrugInteractionInfoFragment) {
        label = 0
        this.owner = owner
    }

    /**
     * marker is never read, so passing null works the same as passing a value. Only the choice of
     * this overload matters.
     */
    constructor(owner: DrugInteractionInfoFragment, marker: CollectorMarker?) {
        label = 1
        this.owner = owner
    }

    /**
     * Dispatches on label, then on the runtime type of value. A value that is not one of the three
     * event types passes through both when blocks with no effect.
     */
    override suspend fun emit(value: Any?) : Unit { 
        when(label) { 
            0 -> { 
                val state = value 
                when(state) { 
                    is AddressErrorEvent -> { 
                        // Shared dialog singleton, themed with the app's alert style
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                        val dialogUtils = DialogUtils.instance as DialogUtils
                        // Hides any progress opened by a Failure state under the same tag before
                        // the error dialog is shown.
                        dialogUtils.hideProgress("drug-interaction") 
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                        val errorDialogUtils = DialogUtils.instance as DialogUtils
                        errorDialogUtils.showDefaultErrorDialog() 
                    }
                    is Failure -> { 
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                        val dialogUtils = DialogUtils.instance as DialogUtils
                        // This is the only place the "drug-interaction" progress is opened. Every
                        // other branch closes it by that tag, so the tag strings must stay
                        // identical.
                        dialogUtils.showProgress("drug-interaction", null, null, false) 
                    }
                    is AddressSuccessEvent -> { 
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                        val dialogUtils = DialogUtils.instance as DialogUtils
                        dialogUtils.hideProgress("drug-interaction") 
                        // A null data gives a null res, which fails every status check below and
                        // ends in the default error dialog. A non-null value of another type makes
                        // this cast throw.
                        val res = state.data as DrugInteractionResponse? 
                        if (res != null && res.status2?.code == 200) { 
                            // A 200 status with a null or empty list shows the same
                            // no-interactions toast as 204 and 206.
                            if (!res.data.isNullOrEmpty()) { 
                                val originalResList = res.data 
                                // If the fragment holds no drug list, nothing is shown or started
                                // here. The progress has already been hidden above.
                                val drugsList = owner.drugInfoData?.drugsItem 
                                if (originalResList != null && drugsList != null) { 
                                    // Copy the dispensed medicine names of both interacting drugs, upper-cased
                                    for (i in 0 until originalResList.size) { 
                                        // Example: an entry with ndcCode A and interactionNdcCode
                                        // B takes the names of the selected drugs whose ndcCode is
                                        // A and B. The first match wins, and a missing match
                                        // leaves the field as it was.
                                        val dispensedMedName = 
                                        drugsList.firstOrNull{it.ndcCode == originalResList[i].ndcCode} 
                                        // res.data is the same list as originalResList, so the
                                        // response is changed in place before it is parcelled.
                                        if(dispensedMedName != null) { res.data?.get(i)?.dispensedMedName = 
                                        dispensedMedName.dispensedMedName?.uppercase(Locale.getDefault()) } 
                                        val interactionDispenseMedName = 
                                        drugsList.firstOrNull{it.ndcCode == originalResList[i].interactionNdcCode} 
                                        if(interactionDispenseMedName != null) { 
                                        res.data?.get(i)?.interactionDispensedMedName = 
                                        interactionDispenseMedName.dispensedMedName?.uppercase(Locale.getDefault()) } 
                                    } 
                                    val intent = Intent(owner.context, DrugInteractionResultActivity::class.java) 
                                    val bundle = Bundle() 
                                    // The activity receives the whole response, including the
                                    // names filled in by the loop, under this key.
                                    bundle.putParcelable( 
                                        "drug_interaction_response_bundle_key", res) 
                                    intent.putExtras(bundle) 
                                    owner.startActivity(intent) 
                                } 
                            } else { 
                                CommonUtils.showToast(0, owner.getString(R.string.no_interactions_found)) 
                            } 
                        } else if (res?.status2?.code == 204) { 
                            // The 204 and 206 statuses are treated as "no interactions", not as
                            // errors.
                            CommonUtils.showToast(0, owner.getString(R.string.no_interactions_found)) 
                        } else if (res?.status2?.code == 206) { 
                            CommonUtils.showToast(0, owner.getString(R.string.no_interactions_found)) 
                        } else { 
                            // Reached for any other status, or when res or its status is null.
                            if (DialogUtils.instance == null) {
                                DialogUtils.instance = DialogUtils()
                            }
                            DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                            val errorDialogUtils = DialogUtils.instance as DialogUtils
                            errorDialogUtils.showDefaultErrorDialog() 
                        } 
                    }
                } 
            }
            else -> { 
                val state = value 
                when(state) { 
                    is AddressErrorEvent -> { 
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                        val dialogUtils = DialogUtils.instance as DialogUtils
                        dialogUtils.hideProgress("drug-interaction") 
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                        val errorDialogUtils = DialogUtils.instance as DialogUtils
                        errorDialogUtils.showDefaultErrorDialog() 
                    }
                    is Failure -> { 
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                        val dialogUtils = DialogUtils.instance as DialogUtils
                        dialogUtils.showProgress("drug-interaction", null, null, false) 
                    }
                    is AddressSuccessEvent -> { 
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                        val dialogUtils = DialogUtils.instance as DialogUtils
                        dialogUtils.hideProgress("drug-interaction") 
                        // A null response, or one without data or drugsItem, makes getDrugInfo
                        // null and leads to the error dialog below.
                        val response = state.data as DrugInfoResponse? 
                        val getDrugInfo = response?.data?.drugsItem 
                        val drugsList = owner.drugInfoData?.drugsItem 
                        // Interactions are requested only when both lists exist. Otherwise the
                        // default error dialog opens and the view model is not called.
                        if (getDrugInfo != null && drugsList != null) { 
                            // Fill in each selected drug's NDC code from the drug with the same GCN
                            for (i in 0 until drugsList.size) { 
                                // Example: a selected drug with gcn 123 and a returned entry with
                                // gcn 123 and ndcCode X gets ndcCode X. Selected drugs without a
                                // matching gcn keep their previous ndcCode.
                                val catalogProdId = 
                                getDrugInfo.firstOrNull{it.gcn == drugsList[i].gcn} 
                                if (catalogProdId != null) { 
                                    owner.drugInfoData?.drugsItem?.get(i)?.ndcCode = catalogProdId.ndcCode 
                                } 
                            } 
                            // The fragment's viewModel holds a Lazy. Reading value creates the
                            // view model on first access, and the cast throws if it is not a
                            // DrugPriceViewModel.
                            val viewModel = (owner.viewModel as Lazy<*>).value as DrugPriceViewModel
                            // Codes are joined in list order, so A and B give "A,B". A drug whose
                            // ndcCode is still null contributes the text "null". If the list is
                            // missing, ndcCodes is null.
                            val ndcCodes = owner.drugInfoData?.drugsItem?.map { it.ndcCode }?.joinToString (",")
                            // emit returns without waiting. getInteractions runs in the view
                            // model's scope and is cancelled when that scope ends.
                            viewModel.viewModelScope.launch {
                                viewModel.getInteractions(ndcCodes)
                            }
                        } else { 
                            if (DialogUtils.instance == null) {
                                DialogUtils.instance = DialogUtils()
                            }
                            DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                            val errorDialogUtils = DialogUtils.instance as DialogUtils
                            // Shown both for a missing result and for a fragment with no selected
                            // drugs.
                            errorDialogUtils.showDefaultErrorDialog() 
                        } 
                    }
                } 
            }
        } 
    } 
}
