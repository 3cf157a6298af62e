/*
 * Carries one document's clarity id, type, name and date range, mapped from JSON by Gson. Fields
 * stay mutable and nullable, and the dates remain unparsed strings.
 */
package com.ixrilix.modules.eob.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * clarityId defaults to a freshly constructed ClarityId, not null.
 */
@Keep
data class Data(@SerializedName("clarityId") var clarityId: ClarityId? = ClarityId(),
                @SerializedName("documentType") var documentType: String? = null,
                @SerializedName("documentName") var documentName: String? = null,
                @SerializedName("startDate") var startDate: String? = null,
                @SerializedName("endDate") var endDate: String? = null)
