package com.ixrilix.modules.claimhistory.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The claim history filter: the drugs, pharmacies and prescribers to choose from, each marked
 * selected or not.
 */
@Keep
@Serializable
@Parcelize
data class ClaimFilterData(
    val drugDataList: List<ClaimItemData>? = null,
    val pharmacyDataList: List<ClaimItemData>? = null,
    val physicianDataList: List<ClaimItemData>? = null,
) : Parcelable
