/*
 * Serializable response whose data list defaults to null when the key is absent; it extends
 * ResponseStatusKtor, so it carries whatever that class declares.
 */
package com.ixrilix.modules.home.models

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import java.util.ArrayList
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class WebContentV2ResponseModel(
    var data: ArrayList<WebContentV2ResponseDataModel>? = null
) : ResponseStatusKtor()
