/*
 * Holds an optional token result and an optional MFA result; a missing one decodes as null.
 */
package com.ixrilix.modules.login.network.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class DataResponse(
    var oktaTokenResponse: GetAuthRefreshTokenDataModel? = null,
    var mfaResponse: MfaResponse? = null
)
