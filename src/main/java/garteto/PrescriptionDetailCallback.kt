/*
 * Callback for the prescription detail activity whose branch is picked by kind. Kind 0 acts on a
 * drug price response: on code 200 it opens DrugInfoActivity, on -1 or 204 it shows a toast, and
 * on any other code it shows a dialog. Kind 1 sends the quantity and days answer with the current
 * request model. Kind 2 shows drug images. Kind 3 acts on a refill update and, on success, chains
 * a kind 4 callback that refreshes the list and rebinds the current prescription. Kind 5 shows an
 * error dialog, and every other kind only refreshes the list. Several kinds rely on
 * detailViewModel.requestState holding a Resource.
 */
package garteto

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.DrugImageResponse
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.drugsearch.api.QtyDaysResponse
import com.ixrilix.modules.drugsearch.ui.drugintraction.DrugInfoActivity
import com.ixrilix.modules.prescriptions.presentation.ui.activities.PrescriptionDetailActivity

internal class PrescriptionDetailCallback(private val activity: PrescriptionDetailActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val drugPriceRawResponse  = p1 as DrugPriceResponse?
                if (drugPriceRawResponse?.status2 != null) {
                    when (drugPriceRawResponse.status2?.code) {
                        200 -> {
                            val intent = Intent(activity, DrugInfoActivity::class.java)
                            // requestState.value must be a Resource or the cast throws; a null
                            // data is stored as null.
                            activity.preferenceStore.setDrugRequestModel(
                                (activity.detailViewModel.requestState.value as Resource<*>).data as DrugRequestModel?
                            )
                            // The price response reaches the next screen through the application
                            // (the activity's ixriLix), not through the intent extras.
                            activity.ixriLix.drugPriceResponse = drugPriceRawResponse
                            // The address passed on is read from the same request model stored
                            // above.
                            val args = Bundle().apply {
                                putInt("FLAG", 1)
                                putInt("to_screen", 1)
                                putString("from", "prior_auth_details_activity")
                                putString(
                                    "ADDRESS",
                                    ((activity.detailViewModel.requestState.value as Resource<*>).data as DrugRequestModel?)
                                        ?.address
                                )
                            }
                            intent.putExtras(args)
                            activity.startActivity(intent)
                        }

                        -1, 204 -> CommonUtils.showToast(
                            0,
                            activity.getString(R.string.no_pharmacy_found)
                        )

                        else -> {
                            // The shared dialog helper is created on first use, and its theme is
                            // set before showing the server's message.
                            if (DialogUtils.instance == null) {
                                DialogUtils.instance = DialogUtils()
                            }
                            DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                            val dialogUtils = DialogUtils.instance as DialogUtils
                            dialogUtils.showAlertDialog(
                                message = drugPriceRawResponse.status2?.message
                            )
                        }
                    }
                }
            }

            1 -> {
                val qtyDaysRawResponse = p1 as QtyDaysResponse?
                val r = (activity.detailViewModel.requestState.value as Resource<*>).data as DrugRequestModel?
                if (r != null) {
                    activity.detailViewModel.submitRequest(r, qtyDaysRawResponse)
                }
            }

            2 -> {
                val drugImageResponse = p1 as DrugImageResponse?
                (activity.rootBinding as PrescriptionDetailBinding).drugImagesView.setVisibility(View.VISIBLE)
                (activity.rootBinding as PrescriptionDetailBinding).drugImagesLoader.setVisibility(View.GONE)

                if (drugImageResponse != null) {
                    val drugImageResponseData: DrugImageResponse.Data? = drugImageResponse.data
                    if (drugImageResponseData != null) {
                        val drugImageRefUrls = drugImageResponseData.drugImageRefUrls
                        if (drugImageRefUrls != null) {
                            val listAdapter = activity.listAdapter
                            if (listAdapter != null) {
                                // The adapter gets its own ArrayList of the URLs and is then
                                // refreshed.
                                listAdapter.items = ArrayList(drugImageRefUrls)
                                listAdapter.refresh()
                            }
                        }
                    }
                }
            }

            3 -> {
                val booleanResponse = p1 as Boolean?
                if (booleanResponse == true) {
                    val prescription = activity.prescription
                    val refillStatus = prescription.status
                    val b = false
                    // Refetches only for refill-eligible prescriptions (status "ELIGIBLE"), and the
                    // result comes back through kind 4.
                    if (refillStatus != null && refillStatus == "ELIGIBLE") {
                        val cancelRxViewModel = activity.refillViewModel()
                        cancelRxViewModel.updateDrugRefill(activity.prescription.rxId, b, true, PrescriptionDetailCallback(activity, 4))
                    }
                } else {
                    // A false or null result shows the default error dialog, with
                    // DialogClickListener6(9) as the positive action.
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                    val dialogUtils = DialogUtils.instance as DialogUtils
                    dialogUtils.showAlertDialog(
                        message = activity.getString(R.string.default_error_message),
                        positiveListener = DialogClickListener6(9)
                    )
                }
            }

            4 -> {
                // The unchecked cast expects a list of Prescription2.
                val prescripitionLists = p1 as List<Prescription2>
                activity.refreshPrescriptions(prescripitionLists)
                // This requires the dashboard list to exist and to hold the current rxId after the
                // refresh: !! throws on null, and first throws NoSuchElementException when nothing
                // matches.
                val prescriptions = activity.dashboardViewModel().currentItems()!!
                val currentPrescription = prescriptions.first {
                    it.rxId == activity.prescription.rxId
                }
                activity.prescription = currentPrescription
                // With no prescription fragment, only the activity's prescription is updated.
                activity.prescriptionFragment?.apply {
                    bindPrescription(
                        currentPrescription,
                        this@PrescriptionDetailCallback.activity.selectedPosition,
                        binding as SwitchItemBinding
                    )
                }
            }

            5 -> {
                val errorBody = p1 as ResponseStatusKtor
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                val context        = activity
                // The message comes from the status itself, resolved against the activity.
                val errorMessageRes = errorBody.status2.toErrorMessage(context)
                dialogUtils.showAlertDialog(message = errorMessageRes)
            }

            6 -> {
                // Kind 6 and every unlisted kind only refresh the prescription list.
                val prescripitionLists = p1 as List<Prescription2>
                activity.refreshPrescriptions(prescripitionLists)
            }

            else -> {
                val prescripitionLists = p1 as List<Prescription2>
                activity.refreshPrescriptions(prescripitionLists)
            }
        }
    }
}
