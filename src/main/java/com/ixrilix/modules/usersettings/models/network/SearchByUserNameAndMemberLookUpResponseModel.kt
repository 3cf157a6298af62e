/*
 * Models the reply to a combined search by user name and member lookup, decoded from JSON by
 * kotlinx.serialization and passable between Android components as a Parcelable. Every field has a
 * default, so keys missing from the JSON decode to null or false instead of failing.
 */
package com.ixrilix.modules.usersettings.models.network

import android.os.Parcelable
import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
@Parcelize
data class SearchByUserNameAndMemberLookUpResponseModel(
    @SerialName("consumers")
    var consumers: List<Consumers>? = null,
    @SerialName("guid")
    var guid: String? = null,
    @SerialName("members")
    var members: List<Members>? = null,
    @SerialName("errorMsg")
    var errorMsg: String? = null,
) : ResponseStatusKtor(), Parcelable {

    /**
     * One entry of consumers, where isEmailVerified falls back to false when the key is absent;
     * birthDate and genderCode are kept as raw strings with no parsing here.
     */
    @Keep
    @Serializable
    @Parcelize
    data class Consumers(
        @SerialName("firstName")
        var firstName: String? = null,
        @SerialName("lastName")
        var lastName: String? = null,
        @SerialName("middleName")
        var middleName: String? = null,
        @SerialName("birthDate")
        var birthDate: String? = null,
        @SerialName("genderCode")
        var genderCode: String? = null,
        @SerialName("email")
        var email: String? = null,
        @SerialName("isEmailVerified")
        var isEmailVerified: Boolean = false,
        @SerialName("consumerGuid")
        var consumerGuid: String? = null
    ) : Parcelable

    /**
     * One entry of members, all three values kept as raw strings that stay null when absent.
     */
    @Keep
    @Serializable
    @Parcelize
    data class Members(
        @SerialName("memberNo")
        var memberNo: String? = null,
        @SerialName("familyPosition")
        var familyPosition: String? = null,
        @SerialName("relationshipCode")
        var relationshipCode: String? = null
    ) : Parcelable
}
