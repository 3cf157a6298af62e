/*
 * Holds one patient allergy record decoded by kotlinx.serialization, plus message status fields;
 * every property has a default, so absent keys still decode.
 */
package com.ixrilix.modules.useraccount.network.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from stripping or renaming this class.
 */
@Serializable
@Keep
data class PatientAllergy(
    var allergyDesc: String? = null,
    var allergyRefNum: String? = null,
    var allergySeqNum: Int? = null,
    var patientId: Int? = null,
    var statusCode: String? = null,
    /*Message fields*/
    var messageErrorText: String? = null,
    var messageStatus: Boolean = false
)
