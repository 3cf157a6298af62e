/*
 * Serializable request body carrying a person's name, birth date and member identifiers.
 */
package com.ixrilix.modules.registration.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a body with only some fields set can still be built and
 * encoded.
 */
@Keep
@Serializable
data class DetailsRequestModel(
    var birthDate: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var rxgroupNumber: String? = null,
    var memberNo: String? = null
)
