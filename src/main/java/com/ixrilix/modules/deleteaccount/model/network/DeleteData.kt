/*
 * Wraps the delete-account payload as an untyped value serialized through a contextual serializer.
 */
package com.ixrilix.modules.deleteaccount.model.network

import androidx.annotation.Keep
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Keep
@Serializable


data class DeleteData(
    @Contextual
    val data: Any? = null,
)
