/*
 * Reacts to dialog states for the prescription detail screen by driving a shared progress dialog
 * tagged "pres-detail" and binding detail data into the activity. A Failure state shows the
 * progress dialog. An address error hides it and binds null for prescriber address, quantity,
 * refill info and the binding's detail. A success state hides it, adjusts the detail, stores it on
 * the activity and binds it the same way. Both address outcomes hide the shimmer layout, and a
 * null state does nothing.
 */
package garteto

import android.view.View
import com.ixrilix.cpp.R
import com.ixrilix.modules.prescriptions.models.network.PrescriptionDetailResponse
import com.ixrilix.modules.prescriptions.presentation.ui.activities.PrescriptionDetailActivity
import kotlinx.coroutines.flow.FlowCollector

class PrescriptionDetailHandler(
    private val activity: PrescriptionDetailActivity
) : FlowCollector<DialogState?> {
    override suspend fun emit(value: DialogState?) {
        when (value) {
            is AddressErrorEvent -> {
                // Uses the same tag that the Failure branch passes to showProgress.
                getDialogUtils().hideProgress("pres-detail")
                activity.apply {
                    bindPrescriberAddress(null)
                    (rootBinding as PrescriptionDetailBinding).prescriptionDetail = null
                    bindQuantity(null)
                    bindRefillInfo(null)
                    (rootBinding as PrescriptionDetailBinding).shimmerLayout.visibility = View.GONE
                }
            }
            is Failure -> {
                getDialogUtils().showProgress(tag = "pres-detail")
            }
            is AddressSuccessEvent -> {
                getDialogUtils().hideProgress("pres-detail")
                // The payload is cast, so a non-null payload of another type throws here; a null
                // payload skips the adjustments but is still stored and bound.
                val detail = value.data as PrescriptionDetailResponse.PrescriptionDetail?
                detail?.let {
                    // For Rx claims, the activity's prescription supplies quantity, days supply,
                    // id, generic flag, medication name and prescriber name; otherwise only the
                    // detail's own prescriber name is normalized.
                    if (RefillStatusUtils.isRxClaim(activity.prescription)) {
                        it.quantity = activity.prescription.quantity
                        it.daysSupply = activity.prescription.daysSupply
                        it.rxId = activity.prescription.rxId
                        // The check is case-sensitive and matches GENERIC anywhere in the type
                        // text.
                        it.isGenericOk = activity.prescription.type.contains("GENERIC")
                        it.prescribedMedName = activity.prescription.dispensedMedName
                        PrescriptionDetailActivity.buildPrescriberName(activity.prescription).also { name ->
                            it.prescribingMdName = name
                        }
                    } else {
                        it.prescribingMdName = getSanitizeName(it.prescribingMdName)
                    }
                }

                // Stored before binding, so the activity holds the same object the views display.
                activity.prescriptionDetail = detail
                activity.apply {
                    bindPrescriberAddress(detail)
                    (rootBinding as PrescriptionDetailBinding).prescriptionDetail = detail
                    bindQuantity(detail)
                    bindRefillInfo(detail)
                    (rootBinding as PrescriptionDetailBinding).shimmerLayout.visibility = View.GONE
                }
            }
            null -> {
            }
        }
    }

    // Shared dialog helper, always switched to the app's alert dialog style
    private fun getDialogUtils(): DialogUtils {
        // Creates the shared instance on first use and reuses it afterwards.
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        // The style is set on every call, so any style set elsewhere is replaced before each use
        // here.
        DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
        return DialogUtils.instance as DialogUtils
    }

    private fun getSanitizeName(name: String?): String? {
        // Splitting on single spaces leaves empty parts wherever spaces repeat, and the loop skips
        // those parts.
        val prescriber = name?.split(" ")?.toTypedArray()
        return when {
            prescriber != null -> {
                // Keeps only the first two non-empty parts of the name
                var firstName: String? = null
                var lastName: String? = null
                // For example, "  John  A  Smith " splits into "", "", "John", "", "A", "",
                // "Smith", "", giving firstName John and lastName A, so the result is "John A".
                for (part in prescriber) {
                    if (firstName.isNullOrEmpty() && part.isNotEmpty()) {
                        firstName = part
                    } else if (part.isNotEmpty()) {
                        lastName = part
                        break
                    }
                }
                when {
                    // A part can be non-empty yet blank, such as a tab, and blank parts fall
                    // through to the later branches.
                    !firstName.isNullOrBlank() && !lastName.isNullOrBlank() -> {
                        "${firstName.trim()} ${lastName.trim()}"
                    }
                    !firstName.isNullOrBlank() -> {
                        firstName.trim()
                    }
                    // For example, a tab followed by " Smith" sets firstName to the blank tab and
                    // lastName to Smith, so only "Smith" is returned.
                    !lastName.isNullOrBlank() -> {
                        lastName.trim()
                    }
                    else -> {
                        // Reached when no non-blank part exists, such as a name made only of
                        // spaces.
                        null
                    }
                }
            }
            else -> {
                null
            }
        }
    }
}
