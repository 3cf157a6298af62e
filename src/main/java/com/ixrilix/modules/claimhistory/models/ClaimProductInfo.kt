/*
 * Carries a claim's drug product details as nullable strings that default to null, so any of them
 * may be absent from the input.
 */
package com.ixrilix.modules.claimhistory.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from renaming or removing the class; the plugins generate its
 * serializer and parceling code.
 */
@Keep
@Serializable
@Parcelize
data class ClaimProductInfo(
        val ndc: String? = null,
        val labelName: String? = null,
        val brandName: String? = null,
        val genericName: String? = null,
        val strength: String? = null,
        val dosageForm: String? = null,
        val longDosageForm: String? = null,
        val route: String? = null,
        val drugCategoryCode: String? = null
) : Parcelable
