/*
 * Describes a document exchanged as JSON; the docName key fills documentName, and missing keys
 * leave fields null.
 */
package com.ixrilix.modules.document.api

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class DMRClaimDocument(
	val contentManagementIdent: String? = null,
	@SerialName("docName")
	val documentName: String? = null,
	val docType: String? = null
)
