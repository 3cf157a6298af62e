/*
 * Request body sending a state token with the old and new passwords; all three are required.
 */
package com.ixrilix.modules.login.network.request

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class TempChangePwdRequestModel (
    var stateToken: String,
    var newPassword: String,
    var oldPassword: String
)
