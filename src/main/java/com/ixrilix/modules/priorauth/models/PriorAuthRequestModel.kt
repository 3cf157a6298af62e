/*
 * Carries five optional string identifiers as a kotlinx-serialized payload, each keyed in JSON by
 * its own property name.
 */
package com.ixrilix.modules.priorauth.models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so any subset can be filled in before the object is encoded.
 */
@Serializable
@Keep
data class PriorAuthRequestModel(
    @SerialName("clientAccountCode")
    var clientAccountCode: String? = null,
    @SerialName("memberNumber")
    var memberNumber: String? = null,
    @SerialName("personCode")
    var personCode: String? = null,
    @SerialName("masterPersonId")
    var masterPersonId: String? = null,
    @SerialName("userType")
    var userType: String? = null
)
