/*
 * Serializable reply carrying optional errors and a required drug details list.
 */
package com.ixrilix.modules.dpcnew.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SavingsResponse(
    var errors: ArrayList<Errors>? = null,
    var drugDetails: ArrayList<DrugDetails>
)
