/*
 * Wraps a PDF download reply. A missing data key yields a fresh PDFData, while an explicit null
 * stays null.
 */
package com.ixrilix.modules.eob.model

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@Keep
public data class DownloadPdfResponse(
  @SerialName("data")
  var data: PDFData? = PDFData()
) : ResponseStatusKtor()
