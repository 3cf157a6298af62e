/*
 * Serializable request body of three nullable strings, two sent under different JSON keys.
 */
package com.ixrilix.modules.document.api

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With no defaults, decoding needs every key present, though values may be null.
 */
@Keep
@Serializable
data class DocumentRequest(@SerialName("hqCode") val privateDocs: String?, @SerialName("usertype") val userType: String?, val groupCode: String?)
