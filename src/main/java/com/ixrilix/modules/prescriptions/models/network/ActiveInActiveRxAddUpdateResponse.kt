/*
 * Serializable response that adds an untyped data field to ResponseStatusKtor; @Contextual leaves
 * its serializer to the serializers module.
 */
package com.ixrilix.modules.prescriptions.models.network

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ActiveInActiveRxAddUpdateResponse(
    @Contextual
    var data: Any? = null,
) : ResponseStatusKtor()
