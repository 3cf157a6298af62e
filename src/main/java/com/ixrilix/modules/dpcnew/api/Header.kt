/*
 * Serializable header fields; the file-level opt-in allows @EncodeDefault, which is experimental.
 */
@file:OptIn(ExperimentalSerializationApi::class)

package com.ixrilix.modules.dpcnew.api

import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * Only dateOfService must be passed, and overrideSetIdent is written to the output even when it
 * keeps its default value.
 */
@Serializable
@Keep
data class Header(
    var dateOfService: String?,
    @EncodeDefault
    var overrideSetIdent: String? = "DRUGPRCRCP",
    var maximumSavingsDrugs: Int? = null,
    var maximumSavingsPharmacies: Int? = null,
    var drugLanguageCode: String? = null
) {
}
