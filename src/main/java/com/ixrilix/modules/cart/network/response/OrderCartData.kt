/*
 * Carries an order cart and its detail lines, decoded from JSON and passed between Android
 * components as a Parcelable.
 */
package com.ixrilix.modules.cart.network.response

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
@Parcelize
data class OrderCartData(

    var ordercart: OrderCart? = null,

    @SerialName("ordercartdetails")
    var orderCartDetails: List<OrderCartDetail>? = null
) : Parcelable
