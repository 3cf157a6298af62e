package com.ixrilix.modules.useraccount.models.response

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * One saved payment card of the member. isSelected marks the card chosen on the screen and is
 * false until a card is picked.
 */
@Keep
@Serializable
@Parcelize
data class PaymentMethodsModel(
        var cardSeqNum: Int? = null,
        var cardNumber: String? = null,
        var secureCardNumber: String? = null,
        var cardName: String? = null,
        var cardFirstName: String? = null,
        var cardLastName: String? = null,
        var cardType: String? = null,
        var cardTypeNum: String? = null,
        var cardExpiration: String? = null,
        var cardMonthNum: Int? = null,
        var cardYear: Int? = null,
        var pciToken: String? = null,
        var spendingLimit: Double? = null,
        var defaultCard: Boolean? = null,
        var fsaCard: Boolean? = null,
        var cardActive: Boolean? = null,
        var isSelected: Boolean = false
) : Parcelable
