/*
 * Serializable pharmacy search settings; unlike the drug criteria, none of the five fields has a
 * default, so each must be supplied.
 */
package com.ixrilix.modules.savings.models.network.request

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SearchCriteriaPharmacy(
    val pharmacyServiceType: String,
    val postalCode: String,
    val searchRadius: Int,
    val maximumLocatedPharmacies: Int,
    val preferredNetworksOnly: Int
)
