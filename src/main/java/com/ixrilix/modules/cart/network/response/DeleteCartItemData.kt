/*
 * Delete-item payload: absent keys decode as null, and rxID, unlike messageStatus, is keyed by its
 * own property name.
 */
package com.ixrilix.modules.cart.network.response

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class DeleteCartItemData(
    @SerialName("messageStatus")
    var messageStatus: Boolean? = null,
    var rxID: String? = null,
)
