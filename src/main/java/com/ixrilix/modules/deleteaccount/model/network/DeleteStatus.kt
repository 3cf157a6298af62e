/*
 * Carries an optional message, code and untyped errors value; every field defaults to null when
 * absent.
 */
package com.ixrilix.modules.deleteaccount.model.network

import androidx.annotation.Keep
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class DeleteStatus(
    val message: String? = null,
    val code: Int? = null,
    @Contextual
    val errors: Any? = null,)
