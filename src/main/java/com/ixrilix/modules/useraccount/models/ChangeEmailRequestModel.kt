/*
 * Serializable request body for an email change; each field is optional and defaults to null.
 */
package com.ixrilix.modules.useraccount.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ChangeEmailRequestModel(
    var newEmail: String? = null,
    var fromURI: String? = null,
    var pid: String? = null,
    var customizeUrl: String? = null
)
