/*
 * Holds prescription identifiers and an integer active flag, serializable with
 * kotlinx.serialization and parcelable for passing between Android components.
 */
package com.ixrilix.modules.prescriptions.models.network

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In JSON, dispensedMedName is read and written under the key drugName.
 */
@Keep
@Parcelize
@Serializable
data class ActiveInActiveRxRequest(
    @SerialName("drugName") var dispensedMedName: String? = null,
    var gcn: Long? = null,
    var isActive: Int? = null,
    var masterPersonId: String? = null,
    var rxId: Int? = null
) : Parcelable
