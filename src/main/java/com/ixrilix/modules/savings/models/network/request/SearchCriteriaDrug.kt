/*
 * Serializable drug search options; every field is nullable and defaults to null, so callers may
 * set any subset.
 */
package com.ixrilix.modules.savings.models.network.request

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SearchCriteriaDrug(
    val maximumAlternateDrugs: Int? = null,
    val drugLanguageCode: String? = null,
    val drugSearchType: String? = null
)
