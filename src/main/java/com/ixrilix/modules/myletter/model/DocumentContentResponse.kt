/*
 * Serializable response adding an optional document content payload to ResponseStatusKtor; when
 * the field is absent, the payload is null.
 */
package com.ixrilix.modules.myletter.model

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class DocumentContentResponse(
  val data: DocumentContentData? = null,
) : ResponseStatusKtor()
