/*
 * Request body with an optional phone number that is null unless set.
 */
package com.ixrilix.modules.login.network.request

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ReqProfile(
    val phoneNumber: String? = null
)
