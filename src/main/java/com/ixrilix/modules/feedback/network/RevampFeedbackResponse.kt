/*
 * Response model with inherited status fields and an untyped, nullable payload.
 */
package com.ixrilix.modules.feedback.network

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

/**
 * A non-null payload is encoded polymorphically, so its concrete class must be registered in the
 * serializers module.
 */
@Serializable
@Keep
data class RevampFeedbackResponse(
    @Polymorphic
    var data: Any? = null
) : ResponseStatusKtor()
