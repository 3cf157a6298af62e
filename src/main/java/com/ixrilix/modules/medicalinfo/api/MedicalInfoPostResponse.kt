/*
 * Models a post response whose JSON "data" field decodes into medicalInfoStatus, on top of
 * ResponseStatusKtor.
 */
package com.ixrilix.modules.medicalinfo.api

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing "data" field leaves medicalInfoStatus null by default.
 */
@Keep
@Serializable
data class MedicalInfoPostResponse(@SerialName("data") val medicalInfoStatus: MedicalInfoData? = null) :
    ResponseStatusKtor()
