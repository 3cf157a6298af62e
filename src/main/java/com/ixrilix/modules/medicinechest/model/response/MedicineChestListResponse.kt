/*
 * Serializable, parcelable response body whose data list stays null when the payload omits it,
 * beside the status fields inherited from ResponseStatusKtor.
 */
package com.ixrilix.modules.medicinechest.model.response

import android.os.Parcelable
import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class MedicineChestListResponse(
    val data: MutableList<MCDrugInfoData>? = null
) : ResponseStatusKtor(), Parcelable
