/*
 * Holds the fields of a send-token request, each written by Gson under the JSON key named in its
 * SerializedName.
 */
package com.ixrilix.modules.mfa.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.ixrilix.modules.login.network.response.Profile

/**
 * Unlike the other fields, profile starts as an empty Profile instead of null.
 */
@Keep
data class SendTokenRequest(

    @SerializedName("profile")
    var profile: Profile? = Profile(),

    @SerializedName("stateToken")
    var stateToken: String? = null,

    @SerializedName("factorType")
    var factorType: String? = null,

    @SerializedName("provider")
    var provider: String? = null
)
