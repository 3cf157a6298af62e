/*
 * Serializable request body that pairs a merchant GUID and an access token with a list of payment
 * form fields.
 */
package com.ixrilix.modules.useraccount.models

import androidx.annotation.Keep
import com.ixrilix.modules.useraccount.models.response.PaymentAjaxFormFieldModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PaymentAjaxRequestModel(
    @SerialName(value = "MerchantGuid") var merchantGuid: String? = null,
    @SerialName(value = "AccessToken") var accessToken: String? = null,
    @SerialName(value = "FormFields") var formFields: ArrayList<PaymentAjaxFormFieldModel>? = null
)
