package com.ixrilix.modules.dpc.api

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

/**
 * Drug Image Response object
 *
 * @property data holder of the image reference URLs for the requested drug
 */
@Serializable
@Keep
data class DrugImageResponse(var data: Data? = null) : ResponseStatusKtor() {

    /**
     * Both levels default to null, so a response missing these keys still decodes.
     */
    @Serializable
    @Keep
    data class Data(var drugImageRefUrls: List<String>? = null)
}
