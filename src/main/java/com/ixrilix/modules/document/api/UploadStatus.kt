/*
 * Holds an upload response's message, code and errors; errors is typed Any, so its shape stays
 * untyped.
 */
package com.ixrilix.modules.document.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UploadStatus(
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("code")
    val code: Int? = null,
    @SerializedName("errors")
    val errors: Any? = null
)
