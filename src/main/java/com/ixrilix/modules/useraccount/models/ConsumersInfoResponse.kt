/*
 * Carries a consumer's profile: names, email, birth date, a primary value, and lists of phones,
 * addresses and members.
 */
package com.ixrilix.modules.useraccount.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Defaults let missing keys decode as null, or as zero for consumerId.
 */
@Serializable
@Keep
data class ConsumersInfoResponse(
    var primary: String? = null,
    var phones: List<Phones>? = null,
    var addresses: List<Addresses>? = null,
    var members: List<Members>? = null,
    var email: String? = null,
    var birthDate: String? = null,
    var lastName: String? = null,
    var firstName: String? = null,
    var consumerId: Int = 0,
)
