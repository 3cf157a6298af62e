/*
 * Serializable request body holding the old and new password, both nullable and defaulting to
 * null.
 */
package com.ixrilix.modules.useraccount.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ChangePwdRequestModel(
    var newPassword: String? = null,
    var oldPassword: String? = null
)
