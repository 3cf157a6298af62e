package com.ixrilix.modules.medicalinfo.api

import android.os.Parcelable
import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Response contains data from all available medical info types(medications, conditions, allergies)
 */
@Keep
@Serializable
@Parcelize
data class MedicalInfoResponse(
    var data: List<MedicalInfoItem>? = null
) : ResponseStatusKtor(), Parcelable
