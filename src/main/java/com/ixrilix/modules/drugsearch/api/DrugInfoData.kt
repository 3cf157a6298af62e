/*
 * Decoded payload: the JSON field "drugList" is read into drugsItem as a list of
 * DrugInteractionItem entries.
 */
package com.ixrilix.modules.drugsearch.api

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class DrugInfoData(
  @SerialName("drugList") val drugsItem: List<DrugInteractionItem>,
)
