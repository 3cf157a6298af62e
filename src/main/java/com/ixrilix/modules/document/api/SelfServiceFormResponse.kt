/*
 * A serializable reply type that extends ResponseStatusKtor with one required string, data, so
 * decoding fails when that key is absent.
 */
package com.ixrilix.modules.document.api

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

@Keep
@Serializable
internal data class SelfServiceFormResponse(
    val data: String
): ResponseStatusKtor()
