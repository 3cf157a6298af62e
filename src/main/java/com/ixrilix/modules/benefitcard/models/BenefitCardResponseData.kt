/*
 * Serializable response that adds an optional benefit card payload to ResponseStatusKtor.
 */
package com.ixrilix.modules.benefitcard.models

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

/**
 * A missing data key decodes as null.
 */
@Serializable
@Keep
data class BenefitCardResponseData(
    val data: BenefitCardData? = null
) : ResponseStatusKtor()
