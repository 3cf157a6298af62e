/*
 * Serializable set of drug and pharmacy search options; every field is nullable and defaults to
 * null, so a caller can fill in any subset.
 */
package com.ixrilix.modules.dpcnew.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SearchCriteria(
    var drugSearchType: String? = null,
    var drugLanguageCode: String? = null,
    var postalCode: String? = null,
    var searchRadius: Int? = null,
    var maximumLocatedPharmacies: Int? = null,
    var preferredNetworksOnly: String? = null,
    var pharmacyServiceType: String? = null,
    var searchRquestType: String? = null,
    var maximumAlternateDrugs: Int? = null
)
