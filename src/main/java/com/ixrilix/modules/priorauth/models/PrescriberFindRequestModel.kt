/*
 * Serializable search criteria for prescribers; every field is optional and defaults to null.
 */
package com.ixrilix.modules.priorauth.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PrescriberFindRequestModel(var firstName: String? = null, var lastName: String? = null,
    var state: String? = null, var city: String? = null)
