/*
 * Holds one drug interaction record that kotlinx.serialization can decode and Android can pass as
 * a Parcelable; every field defaults to null, so missing keys still decode.
 */
package com.ixrilix.modules.drugsearch.api

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * drugInteraction nests this same type, so records can hold child records; the dispensed names and
 * ndcCode are var and can be set after decoding.
 */
@Serializable
@Keep
@Parcelize
data class DrugInteractionItem(
    val interactionNdcCode: Long? = null,
    val severityLevel: String? = null,
    val description: String? = null,
    val name: String? = null,
    val gcn: String? = null,
    var dispensedMedName: String? = null,
    var interactionDispensedMedName: String? = null,
    var ndcCode: Long? = null,
    val drugInteraction: List<DrugInteractionItem>? = null
) : Parcelable
