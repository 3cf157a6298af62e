/*
 * Holds the fields of a token activation request, each mapped by Gson to the JSON key named in its
 * SerializedName.
 */
package com.ixrilix.modules.mfa.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming the class, which Gson needs because it reads
 * the fields by reflection.
 */
@Keep
data class ActivateTokenRequest(

    @SerializedName("username")
    var username: String? = null,

    @SerializedName("password")
    var password: String? = null,

    @SerializedName("factorId")
    var factorId: String? = null,

    @SerializedName("passCode")
    var passCode: String? = null,

    @SerializedName("stateToken")
    var stateToken: String? = null,

    @SerializedName("factorType")
    var factorType: String? = null
)
