package com.ixrilix.modules.notificationsettings.models.network.response

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

/**
 * The answer to the phones list request. Only its status is read, so it adds no fields.
 */
@Keep
@Serializable
class GetPhonesListResponse : ResponseStatusKtor()
