/*
 * Response model with the inherited status fields and a nullable payload of any runtime type.
 */
package com.ixrilix.modules.feedback.network

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class FeedbackResponse(
    @Polymorphic
    var data: Any? = null
) : ResponseStatusKtor()
