/*
 * Request body with one optional content string, which stays null unless set.
 */
package com.ixrilix.modules.vaccine.models.network

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class VaccineContentRequest(
    var content: String? = null
)
