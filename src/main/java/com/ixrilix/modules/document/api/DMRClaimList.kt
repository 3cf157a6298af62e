/*
 * A serializable record for one claim entry, where every field is optional and defaults to null.
 */
package com.ixrilix.modules.document.api

import androidx.annotation.Keep
import java.math.BigInteger
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Keys missing from the input decode to null. The BigInteger field needs a contextual serializer
 * registered in the Json module, or serialization throws.
 */
@Serializable
@Keep
data class DMRClaimList(
  val compoundIndicator: Int? = null,
  var newRefillIndicator: Int? = null,
  val coPay: String? = null,
  val dateFilled: String? = null,
  val daySupply: Double? = null,
  val ndc: String? = null,
  val physicianNpi: @Contextual BigInteger? = null,
  val quantity: String? = null,
  val rxPrice: String? = null,
  val rxNumber: String? = null,
  val medicationNameStrength: String? = null,
  val prescriberName: String? = null,
)
