/*
 * Serializable model of three nullable strings; kotlinx serialization writes the name property
 * under the key username.
 */
package com.ixrilix.modules.forgotpassword.models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ForgotPasswordRequestData(
    @SerialName("pid")
    var pid: String? = null,
    @SerialName("url")
    var url: String? = null,
    @SerialName("username")
    var name: String? = null
)
