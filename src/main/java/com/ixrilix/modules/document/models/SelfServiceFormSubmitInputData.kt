package com.ixrilix.modules.document.models

import androidx.annotation.Keep

/**
 * What the self-service form submits: the member, pharmacy and prescription parts entered on the
 * form's steps, with the forms saved alongside.
 */
@Keep
data class SelfServiceFormSubmitInputData(
    val memberInfo: MemberInfoData,
    val pharmacyInfo: PharmacyInfoData,
    val prescriptions: ArrayList<PrescriptionInfoData>,
    val savedForms: List<*>
)
