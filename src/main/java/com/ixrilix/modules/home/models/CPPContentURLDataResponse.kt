/*
 * Models one content document entry decoded from JSON by kotlinx.serialization, with each property
 * bound to its same-named key.
 */
package com.ixrilix.modules.home.models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a key missing from the JSON leaves that field null rather
 * than failing decoding; isSpanish arrives as an Int.
 */
@Serializable
@Keep
data class CPPContentURLDataResponse(
    @SerialName("createdDate") var createdDate: String? = null,
    @SerialName("documentType") var documentType: String? = null,
    @SerialName("id") var id: Int? = null,
    @SerialName("levelId") var levelId: Int? = null,
    @SerialName("isSpanish") var isSpanish: Int? = null,
    @SerialName("modifiedDate") var modifiedDate: String? = null,
    @SerialName("title") var title: String? = null,
    @SerialName("url") var url: String? = null
)
