/*
 * Upload response model whose optional UploadData is decoded from JSON, alongside status fields
 * inherited from ResponseStatusKtor.
 */
package com.ixrilix.modules.document.api

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@Keep
data class DMRUploadResponse(
    val data: UploadData? = null,
    @Transient val metaData: DocMetaData? = null
) : ResponseStatusKtor()
