/*
 * One entry in the list carried by EOBLettersResponse.data; every field is nullable and optional.
 */
package com.ixrilix.modules.eob.model

import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class EOBData(
    @EncodeDefault
    var clarityId: ClarityId? = ClarityId(),
    var documentType: String? = null,
    var documentName: String? = null,
    var startDate: String? = null,
    var endDate: String? = null
)
