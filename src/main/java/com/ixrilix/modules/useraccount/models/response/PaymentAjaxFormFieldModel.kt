/*
 * Serializable name/value form field whose JSON keys are capitalized through @SerialName.
 */
package com.ixrilix.modules.useraccount.models.response

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * isToTokenize falls back to false when the key is missing.
 */
@Keep
@Serializable
data class PaymentAjaxFormFieldModel(
    @SerialName("Name")
    var name: String? = null,
    @SerialName("Value")
    var value: String? = null,
    @SerialName("IsToTokenize")
    var isToTokenize: Boolean = false
)
