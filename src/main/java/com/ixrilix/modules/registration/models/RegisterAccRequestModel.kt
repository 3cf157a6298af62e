/*
 * Holds the fields of an account registration request as one mutable data class. It can be encoded
 * to JSON with kotlinx.serialization and passed between Android components as a Parcelable. Every
 * property is nullable and defaults to null, so an empty instance can be created first and filled
 * in step by step.
 */
package com.ixrilix.modules.registration.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
@Parcelize
data class RegisterAccRequestModel(

    @SerialName("activationUrl")
    var activationUrl: String? = null,

    @SerialName("address")
    var address: Address? = null,

    @SerialName("birthDate")
    var birthDate: String? = null,

    @SerialName("cid")
    var cid: String? = null,

    @SerialName("isCIMAccount")
    var isCIMAccount: String? = null,

    @SerialName("isCppMid")
    var isCppMid: String? = null,

    @SerialName("clientAccountCode")
    var clientAccountCode: String? = null,

    @SerialName("email")
    var email: String? = null,

    @SerialName("firstName")
    var firstName: String? = null,

    @SerialName("fromURI")
    var fromURI: String? = null,

    @SerialName("lastName")
    var lastName: String? = null,

    @SerialName("memberNo")
    var memberNo: String? = null,

    @SerialName("password")
    var password: String? = null,

    @SerialName("personCode")
    var personCode: String? = null,

    @SerialName("phone")
    var phone: Phone? = null,

    @SerialName("pid")
    var pid: String? = null,

    @SerialName("startDate")
    var startDate: String? = null,

    @SerialName("userName")
    var userName: String? = null

) : Parcelable
