package garteto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * One row of the prescription list, as the list adapter shows it and the detail screen receives it
 * (under "selected_adapter_prescription_model"): the list entry ([drug]) and its prescription,
 * the texts of the row, and which of the row's views show.
 */
@Parcelize
class PrescriptionItem(
    val showDivider: Boolean,
    val drug: @RawValue CartItem?,
    val showRefill: Boolean,
    val showRemaining: Boolean,
    val showRefillDate: Boolean,
    /** Null or empty shows the unavailable-price text. */
    val drugPrice: String?,
    /** Null shows no status at all. */
    val isActive: Boolean?,
    @JvmField val drugName: String?,
    val showStatusNew: Boolean,
    val remainingText: String?,
    val showAction: Boolean,
    val showCheckPrice: Boolean,
    val status: String?,
    val dateText: String?,
    val isAutoRefill: Boolean,
    val showStatusNewIcon: Boolean,
    val showPrescriber: Boolean,
    val subText: String?,
    val refillText: String?,
    @JvmField val prescription: Prescription2?,
    val isAutoRefillEligible: Boolean = false,
    val autoRefillStatus: AutoRefillDisplayState? = null,
    val rxNumber: String? = null,
    @JvmField val prescriptionId: String? = null,
) : Parcelable

/** The detail screen's name for the list row it is opened with. */
typealias PrescriptionAdapterModel = PrescriptionItem

/** ClickHandler3's name for the list row a row tap opens in the detail screen. */
typealias PrescriptionDetail = PrescriptionItem
