/*
 * Decodes the JSON data key into a BenefitHighlight and extends ResponseStatusKtor; data stays
 * null when the key is absent.
 */
package com.ixrilix.modules.dashboard.network.response

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class GetBenefitHighlightsResponse(
    @Keep val data: BenefitHighlight? = null,
) : ResponseStatusKtor()
