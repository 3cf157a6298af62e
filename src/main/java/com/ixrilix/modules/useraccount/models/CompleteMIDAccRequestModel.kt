/*
 * Serializable request body of profile, contact and address fields, each nullable and defaulting
 * to null, so callers can fill in only some of them.
 */
package com.ixrilix.modules.useraccount.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CompleteMIDAccRequestModel(
        var address: AddAddressRequestModel? = null,
        var birthDate: String? = null,
        var email: String? = null,
        var firstName: String? = null,
        var guid: String? = null,
        var lastName: String? = null,
        var memberNo: String? = null,
        var phone: Phones? = null,
        var userName: String? = null
)
