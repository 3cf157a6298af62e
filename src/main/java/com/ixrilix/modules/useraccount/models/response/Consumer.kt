/*
 * Holds a consumer's names, gender, birth date, email, identifier, and lists of addresses, members
 * and phones, decoded with kotlinx.serialization.
 */
package com.ixrilix.modules.useraccount.models.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the input decode as null.
 */
@Serializable
@Keep
data class Consumer(
    var firstName: String? = null,
    var lastName: String? = null,
    var genderCode: String? = null,
    var addresses: List<Address>? = null,
    var consumerGuid: String? = null,
    var members: List<Member>? = null,
    var phones: List<Phone>? = null,
    var middleName: String? = null,
    var birthDate: String? = null,
    var email: String? = null
)
