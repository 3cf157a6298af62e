package com.ixrilix.modules.dpc.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * One side (current or new pharmacy) of a prescription transfer request: the pharmacy, the member
 * and the prescription to transfer.
 */
@Keep
@Serializable
data class Pharmacy(
    var pharmacyInfo: PharmacyInfoTransfer? = null,
    var memberInfo: MemberInfoTransfer? = null,
    var prescriptionInfo: PrescriptionInfo? = null
)
