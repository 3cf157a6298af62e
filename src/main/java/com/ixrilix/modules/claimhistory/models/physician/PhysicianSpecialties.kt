/*
 * Holds one physician specialty and its rank; both default to null, so JSON lacking either key
 * still decodes.
 */
package com.ixrilix.modules.claimhistory.models.physician

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class PhysicianSpecialties(

    val specialty: String? = null,
    val rank: Int? = null

): Parcelable
