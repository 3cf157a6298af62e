/*
 * Carries suggested drug requests from the "suggestions" key along with the shared response
 * status; an absent list stays null, but its entries cannot be null.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcelable
import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class DrugSuggestionsResponse(
    @SerialName("suggestions") var suggestions: MutableList<DrugRequestModel>? = null
) : ResponseStatusKtor(), Parcelable
