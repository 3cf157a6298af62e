/*
 * Wraps a list of DrugInteractionItem; with no @SerialName, the JSON key drugInteraction maps
 * directly to this property.
 */
package com.ixrilix.modules.drugsearch.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class DrugInteractionData(
  val drugInteraction: List<DrugInteractionItem>
)
