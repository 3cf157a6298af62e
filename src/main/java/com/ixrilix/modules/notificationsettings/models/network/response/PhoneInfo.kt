/*
 * Models one phone record decoded from JSON with kotlinx.serialization. Every property is a
 * nullable var defaulting to null, so absent keys decode to null and fields can be edited
 * afterwards.
 */
package com.ixrilix.modules.notificationsettings.models.network.response

import androidx.annotation.Keep
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@Keep
data class PhoneInfo(
    @SerialName("sourceId")
    var sourceId: Int? = null,

    @SerialName("extension")
    var extension: String? = null,

    @SerialName("phoneType")
    var phoneType: String? = null,

    @SerialName("messageErrorText")
    var messageErrorText: String? = null,

    @SerialName("patientId")
    var patientId: String? = null,

    @SerialName("phoneId")
    var phoneId: Long? = null,

    @SerialName("countryNum")
    var countryNum: Int? = null,

    @SerialName("areaCode")
    var areaCode: String? = null,

    @SerialName("phoneNumber")
    var phoneNumber: String? = null,

    @SerialName("isPrimary")
    var isPrimary: Boolean? = null,

    @SerialName("countryCode")
    var countryCode: String? = null,

    @SerialName("messageStatus")
    var messageStatus: Boolean? = null,

    @SerialName("otherPhoneIds")
    @Contextual
    var otherPhoneIds: Any? = null,

    @Transient
    var areaPlusPhoneNumber: String? = null
)
