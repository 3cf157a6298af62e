/*
 * Holds a member's identifiers and payer, read and written by kotlinx.serialization with the
 * property names as the JSON keys.
 */
package com.ixrilix.modules.registration.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * All fields default to null, so absent keys stay null; unlike Phone, this type is not Parcelable.
 */
@Keep
@Serializable
data class RegisterAccConsumerMembersModel(
    var id: String? = null,
    var memberNo: String? = null,
    var insuredNo: String? = null,
    var familyPosition: String? = null,
    var relationshipCode: String? = null,
    var altAccountIdent: String? = null,
    var payer: RegisterAccConsumerMembersPlayerModel? = null
)
