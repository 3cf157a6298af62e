/*
 * Handles clicks on the prescription detail screen, and the index fixed at construction picks the
 * action. Index 0 opens the auto refill confirmation screen with a copy of the prescription whose
 * auto refill flag is flipped, and waits for a result under request code 103. Indices 1 and 2
 * build a DrugRequestModel from the activity's prescription and the default address and hand it to
 * the activity's LiveData; they differ in the drug name they use and in whether they set or post
 * the value. Any other index reads the adapter model and active tag from the clicked view and
 * updates the prescription status in the view model's scope.
 */
package garteto

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import com.ixrilix.cpp.R
import com.ixrilix.modules.autorefill.views.activities.AutoRefillConfirmationActivity
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.prescriptions.presentation.ui.activities.PrescriptionDetailActivity
import kotlinx.coroutines.launch

internal class PrescriptionClickListener4(
    val prescriptionDetailActivity: PrescriptionDetailActivity,
    val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                val model = prescriptionDetailActivity.adapterModel
                val prescription = model.prescription
                // The adapter model and position come from the activity, not from the clicked view
                // as in the default branch.
                val position = prescriptionDetailActivity.selectedPosition

                val intent = Intent(
                    prescriptionDetailActivity,
                    AutoRefillConfirmationActivity::class.java
                )
                intent.putExtras(
                    Bundle().apply {
                        // The scenario value and the position go in the same Bundle as the
                        // prescription copy.
                        putInt("scenario", 16)
                        putInt("position", position)

                        // Hand over a copy with the auto refill flag toggled
                        val openPrescription = prescription?.let { p ->
                            val autoRefill = p.manageAutoRefill?.let { data ->
                                ManageAutoRefill2.copy(data, !data.enabled)
                            }
                            // The masks keep every other field of p; only manageAutoRefill is
                            // replaced.
                            Prescription2.copy(p, null, null, false, null, null, autoRefill, false, false, false, -1, 2088959)
                        }

                        // When the activity has no prescription, the extra is stored as null.
                        putParcelable(
                            "auto_refill_prescriptions",
                            openPrescription
                        )
                    }
                )
                // Request code 103 identifies this launch when the result comes back to the
                // activity.
                prescriptionDetailActivity.startActivityForResult(intent, 103)
            }

            1 -> {
                // Either an NDC or a GCN is enough to build the request; with neither, a short
                // toast is shown instead.
                if (prescriptionDetailActivity.prescription.dispensedNdc != null || prescriptionDetailActivity.prescription.gcn != null) {
                    // sessionState must hold a UserAccountStore or the cast throws.
                    val sessionAccountInfo = prescriptionDetailActivity.sessionState.value as UserAccountStore

                    val drugRequestModel = DrugRequestModel().apply {
                        // The GCN is stored as its string form and stays null when the
                        // prescription has none.
                        gcn = prescriptionDetailActivity.prescription.gcn?.toString()
                        ndcCode = prescriptionDetailActivity.prescription.dispensedNdc
                        brandGenericFlag =
                            prescriptionDetailActivity.prescription.brandGenericIndicator
                        // This branch always uses drugName, unlike index 2, which prefers the
                        // dispensed medication name.
                        name = prescriptionDetailActivity.prescription.drugName
                        quantity = prescriptionDetailActivity.prescription.quantity
                        form =
                            prescriptionDetailActivity.prescription.dosageForm
                        address = sessionAccountInfo.getDefaultAddress()
                    }

                    // setValue publishes at once and must run on the main thread, which is where a
                    // click callback runs.
                    prescriptionDetailActivity.getDrugRequestModel().setValue(drugRequestModel)
                } else {
                    // Duration 0 is the platform's short toast length.
                    CommonUtils.showToast(
                        0,
                        "Drug information is not available for this drug, Please try again after sometime!"
                    )
                }
            }

            2 -> {
                if (prescriptionDetailActivity.prescription.dispensedNdc != null || prescriptionDetailActivity.prescription.gcn != null) {
                    val accountInfo = prescriptionDetailActivity.sessionState.value as UserAccountStore

                    val drugRequestModel = DrugRequestModel().apply {
                        gcn = prescriptionDetailActivity.prescription.gcn?.toString()
                        ndcCode = prescriptionDetailActivity.prescription.dispensedNdc
                        brandGenericFlag =
                            prescriptionDetailActivity.prescription.brandGenericIndicator
                        // The dispensed medication name is used when present, with drugName as the
                        // fallback.
                        name =
                            prescriptionDetailActivity.prescription.dispensedMedName
                                ?: prescriptionDetailActivity.prescription.drugName
                        quantity = prescriptionDetailActivity.prescription.quantity
                        form =
                            prescriptionDetailActivity.prescription.dosageForm
                        address = accountInfo.getDefaultAddress()
                    }

                    // postValue queues the update for the main thread, so observers see it after
                    // this click returns rather than at once.
                    prescriptionDetailActivity.getDrugRequestModel().postValue(drugRequestModel)
                } else {
                    CommonUtils.showToast(
                        0,
                        "Drug information is not available for this drug, Please try again after sometime!"
                    )
                }
            }

            else -> {
                // The clicked view must carry a PrescriptionAdapterModel under pres_detail_model
                // or the cast throws.
                val prescriptionAdapterModel =
                    view.getTag(R.id.pres_detail_model) as PrescriptionAdapterModel
                val prescription = prescriptionAdapterModel.prescription
                val externalId = prescription?.rxId
                // Any tag other than active_tag, including a missing tag, counts as inactive.
                val isInactive = view.getTag(R.id.pres_detail_tag_name) != "active_tag"
                val viewModel = prescriptionDetailActivity.viewModel()
                val rxNumber = prescription?.prescriptionNum
                val ndc = prescription?.dispensedNdc

                // The update runs in the view model's scope, so it is tied to the view model's
                // lifetime rather than to this click.
                viewModel.viewModelScope.launch {
                    viewModel.updatePrescriptionStatus(rxNumber, ndc, isInactive, externalId)
                }
            }
        }
    }
}
