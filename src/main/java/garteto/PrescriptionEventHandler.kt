/*
 * Reacts to the dialog states collected from a flow on the prescription detail screen, with
 * caseIndex choosing one of four handlers: drug search leading to pricing, refill status update,
 * drug info, and a pharmacy refill notice. In the first three, a Failure state opens a progress
 * dialog under a tag, and AddressSuccessEvent or AddressErrorEvent hides it under the same tag.
 * Success paths read the cached drug request from preferenceStore or the event's own data, then
 * open the next screen or update prescriptions, and those three error paths show a toast. The
 * fourth handler acts only on success, showing a dialog with the first located pharmacy's phone
 * number.
 */
package garteto

import android.content.Intent
import android.os.Bundle

import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.GeoLocation
import com.ixrilix.modules.dpcnew.ui.activities.GetPricingActivity
import com.ixrilix.modules.drugsearch.ui.drugintraction.DrugInfoActivity
import com.ixrilix.modules.pharmacylocator.model.PharmacyListResponse
import com.ixrilix.modules.prescriptions.presentation.ui.activities.PrescriptionDetailActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * caseIndex is fixed at construction and picks which branch of emit runs for every value the flow
 * delivers; 0, 1 and 2 have their own branches and any other value takes the pharmacy branch.
 */
class PrescriptionEventHandler(
    val activity: PrescriptionDetailActivity,
    val caseIndex: Int
) : FlowCollector<DialogState?> {

    override suspend fun emit(value: DialogState?) {
        when (caseIndex) {
            0 -> {
                val currentState = value
                if (currentState is AddressSuccessEvent) {
                    // DialogUtils.instance is a shared singleton created on first use; every
                    // branch repeats this check, sets themeResId and casts the instance, so the
                    // theme in effect is whatever the last branch set.
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                    val dialogUtils = DialogUtils.instance as DialogUtils
                    // The trailing number is the default-argument mask of the dialog call
                    DialogUtils.hideProgress(dialogUtils, "drug-search", 2)
                    val cachedData = activity.preferenceStore.getDrugRequestModel()
                    // A missing name or address is logged as an empty string here, while the error
                    // branch passes them on as null.
                    PharmacyAnalytics.logSearchSuccess(cachedData?.name ?: "", cachedData?.address ?: "", activity)
                    // The success path needs a cached drug request with an address; with either
                    // missing, !! throws a NullPointerException before any screen opens.
                    val zipCode = cachedData?.address!!
                    Intent(activity, GetPricingActivity::class.java).apply {
                        putExtras(
                            Bundle().apply {
                                putBoolean("get_pricing", true)
                                putString("zip_code", zipCode)
                                putParcelable(
                                    "geolocation",
                                    cachedData!!.geoLocation?.let {
                                        GeoLocation(
                                            it.latitude,
                                            it.longitude
                                        )
                                    }
                                )
                            }
                        )
                    }.let {
                        // The pricing screen reports back to this activity under request code
                        // 2000, which the activity's result handling has to match.
                        activity.startActivityForResult(it, 2000)
                    }
                } else if (currentState is Failure) {
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                    val dialogUtils = DialogUtils.instance as DialogUtils
                    // Failure opens the progress dialog for this search; the success and error
                    // branches above and below are what hide it.
                    DialogUtils.showProgress(dialogUtils, "drug-search", null, null, false, 1015)
                } else if (currentState is AddressErrorEvent) {
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                    val dialogUtils = DialogUtils.instance as DialogUtils
                    DialogUtils.hideProgress(dialogUtils, "drug-search", 2)
                    val cachedData = activity.preferenceStore.getDrugRequestModel()
                    PharmacyAnalytics.logSearchFailure(
                        cachedData?.name,
                        cachedData?.address,
                        activity
                    )
                    CommonUtils.showToast(
                        0,
                        "Drug information is not available for this drug, Please try again after sometime!"
                    )
                } else if (currentState != null) {
                    // A null state falls through every branch and is ignored in this case, while
                    // any unlisted non-null state throws.
                    throw NoWhenBranchMatchedException()
                }
            }

            1 -> {
                if (value is AddressSuccessEvent) {
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                    val dialogUtils = DialogUtils.instance as DialogUtils
                    DialogUtils.hideProgress(dialogUtils, "status-update", 2)

                    // The event data must be a Pair of a String id and a Boolean status, or these
                    // casts throw; for example Pair("RX1", true) sets status true on the open
                    // prescription and on every cached entry whose rxId is "RX1".
                    val alertDialogSuccess = value.data!! as Pair<*, *>

                    val statusValue = alertDialogSuccess.second as Boolean
                    val thoType = alertDialogSuccess.first as String

                    // The open prescription is updated first, then the matching entry in the
                    // cached list.
                    // The refill status is the prescription's activeRxState; every other field
                    // keeps its value (see Prescription2.copy's masks).
                    activity.prescription =
                        Prescription2.copy(
                            activity.prescription, null, null, false, null, null, null, statusValue, false, false, 0x20001, 0xC2007
                        )
                    val callback = RequestBuilderCallback(activity, statusValue, 3)
                    // The cached list is read from the application object, so activity.application
                    // must be IxriLix; when the conversion yields null, onResult is never called.
                    val cachedPrescriptions =
                        RefillStatusUtils.toPrescriptionList((activity.application as IxriLix).cachedList)
                    // Mark the matching cached prescription with the new status and hand the list back
                    cachedPrescriptions?.let { prescriptions ->
                        callback.onResult(
                            prescriptions.map { item ->
                                if (item.rxId == thoType) {
                                    // Every item with a matching rxId gets the new status, so
                                    // duplicates are all updated; when none match, the list is
                                    // passed on unchanged.
                                    Prescription2.copy(item, null, null, false, null, null, null, statusValue, false, false, 0x20001, 0xC2007)
                                } else {
                                    item
                                }
                            }
                        )
                    }
                } else if (value is Failure) {
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                    val dialogUtils = DialogUtils.instance as DialogUtils
                    DialogUtils.showProgress(dialogUtils, "status-update", null, null, false, 1015)
                } else if (value is AddressErrorEvent) {
                    // Unlike the other error branches, the toast is shown before the progress
                    // dialog is hidden.
                    CommonUtils.showToast(0, "Update Failed")
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                    val dialogUtils = DialogUtils.instance as DialogUtils
                    DialogUtils.hideProgress(dialogUtils, "status-update", 2)
                } else {
                    // In this case a null state also lands in else and throws.
                    throw NoWhenBranchMatchedException()
                }
            }

            2 -> {
                if (value is AddressSuccessEvent) {
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                    val dialogUtils = DialogUtils.instance as DialogUtils
                    DialogUtils.hideProgress(dialogUtils, "drug-info", 2)
                    val cachedData = activity.preferenceStore.getDrugRequestModel()
                    // The drug info screen gets the cached NDC and address; without a cached
                    // request both extras are stored as null.
                    activity.startActivity(
                        Intent(activity, DrugInfoActivity::class.java).apply {
                            putExtras(
                                Bundle().apply {
                                    putInt("FLAG", 1)
                                    putInt("to_screen", 2)
                                    putString("ndc", cachedData?.ndcCode)
                                    putString("from", "dpc_main_activity")
                                    putString("ADDRESS", cachedData?.address)
                                }
                            )
                        }
                    )
                } else if (value is Failure) {
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                    val dialogUtils = DialogUtils.instance as DialogUtils
                    // Tagged "drug-info", matching the hideProgress calls in the success and error
                    // branches of this case.
                    DialogUtils.showProgress(dialogUtils, "drug-info", null, null, false, 1015)
                } else if (value is AddressErrorEvent) {
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                    val dialogUtils = DialogUtils.instance as DialogUtils
                    DialogUtils.hideProgress(dialogUtils, "drug-info", 2)
                    CommonUtils.showToast(
                        0,
                        "Drug information is not available for this drug, Please try again after sometime!"
                    )
                } else if (value != null) {
                    throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                if (value is AddressSuccessEvent) {
                    // A null payload skips the dialog entirely, and a payload of another type
                    // fails the cast.
                    val response = value.data as PharmacyListResponse?
                    response?.let {
                        // Only the first located pharmacy is used; an empty or missing list gives
                        // null.
                        val pharmacyEntryState = it.data?.pharmacyLocateResult?.getOrElse(0) {
                            null
                        }
                        // Plain let, not ?.let, means formatPhoneNumber is called even when no
                        // phone number was found, and it then receives null.
                        val phoneNumber =
                            pharmacyEntryState?.pharmacyContact?.phone?.phoneNumber.let { number ->
                                CommonUtils.formatPhoneNumber(
                                    number
                                )
                            }
                        val description = activity.getString(R.string.fill_here_description)
                        // The template receives the open prescription's medication name as its
                        // first argument and the formatted phone number as its second.
                        val phoneNumberWithTemplate = String.format(description, activity.prescription.dispensedMedName, phoneNumber)
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                        val dialogUtils = DialogUtils.instance as DialogUtils
                        val titleText = activity.getString(R.string.refilling_a_prescription)
                        DialogUtils.showAlertDialog(
                            dialogUtils,
                            titleText,
                            phoneNumberWithTemplate,
                            null,
                            DialogClickListener3(11),
                            null,
                            null,
                            null,
                            500
                        )
                    }
                } else if (value !is Failure && value !is AddressErrorEvent) {
                    // Failure and AddressErrorEvent are ignored in this branch; null or any other
                    // state throws.
                    throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
