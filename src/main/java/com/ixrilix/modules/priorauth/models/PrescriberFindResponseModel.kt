/*
 * Decodes a prescriber search response with kotlinx.serialization, extending ResponseStatusKtor;
 * the JSON "data" object nests a "searchResults" list of prescriber records.
 */
package com.ixrilix.modules.priorauth.models

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PrescriberFindResponseModel(
    @SerialName("data")
    val prescriberData: PrescriberData? = null
) : ResponseStatusKtor() {

    /**
     * A missing "searchResults" key leaves prescriberList null rather than empty.
     */
    @Keep
    @Serializable
    data class PrescriberData(
        @SerialName("searchResults")
        val prescriberList: List<PrescriberInfoDataModel>? = null
    ) {
        /**
         * Only streetAddress1 lacks a default, so a record missing it fails to decode;
         * "postalCode" fills zipCode.
         */
        @Keep
        @Serializable
        data class PrescriberInfoDataModel(
            val firstName: String? = null,
            val lastName: String? = null,
            val npi: String? = null,
            val streetAddress1: String,
            val streetAddress2: String? = null,
            val city: String? = null,
            val state: String? = null,
            @SerialName("postalCode")
            val zipCode: String? = null
        )
    }
}
