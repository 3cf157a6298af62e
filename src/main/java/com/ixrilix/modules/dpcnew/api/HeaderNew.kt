/*
 * Serializable header with the same dateOfService and overrideSetIdent handling as Header, plus
 * further fields; the opt-in allows the experimental @EncodeDefault.
 */
@file:OptIn(ExperimentalSerializationApi::class)

package com.ixrilix.modules.dpcnew.api

import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * The first five parameters have no defaults and must be passed, while overrideSetIdent is encoded
 * even at its default.
 */
@Serializable
@Keep
data class HeaderNew(
    var includeDeniedAlternatePrescriptions: String?,
    var maximumAlternatePrescriptionsReturned: Int,
    var priceAlternatesForDenial: String?,
    var savingsOnly: String?,
    var dateOfService: String?,
    @EncodeDefault
    var overrideSetIdent: String? = "DRUGPRCRCP",
    var drugLanguageCode: String? = null
) {
}
