/*
 * Serializable request holding a client account code, member number and person code.
 */
package com.ixrilix.modules.home.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * clientAccountCode and personCode are var and can be changed after construction; memberNumber
 * cannot.
 */
@Serializable
@Keep
data class IhrRequest(
    var clientAccountCode: String?,
    val memberNumber: String?,
    var personCode: String?
)
