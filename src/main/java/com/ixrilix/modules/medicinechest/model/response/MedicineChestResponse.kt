/*
 * Serializable, parcelable response body holding a reassignable MCDrugInfoData list plus inherited
 * ResponseStatusKtor fields; a missing key decodes to an empty list, not null.
 */
package com.ixrilix.modules.medicinechest.model.response

import android.os.Parcelable
import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * EncodeDefault is experimental, so it needs this opt-in; it makes encoding write data even when
 * it still equals its empty-list default.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@Keep
@Parcelize
data class MedicineChestResponse(
    @EncodeDefault
    var data: List<MCDrugInfoData>? = arrayListOf()
) : ResponseStatusKtor(), Parcelable
