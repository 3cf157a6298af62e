/*
 * Decodes the OTP request reply with kotlinx serialization and extends ResponseStatusKtor. The
 * JSON keys _embedded and _links map onto embedded and links. Every field defaults to null, so a
 * missing key leaves that field null, and @Keep stops code shrinking from removing the class.
 */
package com.ixrilix.modules.mfa.network.response

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.modules.login.network.response.Embedded
import com.ixrilix.modules.login.network.response.Links
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class GetOTPResponse(
    var stateToken: String? = null ,var expiresAt: String? = null,
    @SerialName("_embedded")
    var embedded: Embedded? = null,
    @SerialName("_links")
    var links: Links? = null
) : ResponseStatusKtor()
