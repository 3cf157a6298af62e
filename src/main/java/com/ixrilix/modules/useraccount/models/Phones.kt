/*
 * A mutable phone record for kotlinx.serialization; each field has a default, so decoding can skip
 * any key.
 */
package com.ixrilix.modules.useraccount.models

import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encoded as "phoneGuid", the id is written even at its default 0, because of EncodeDefault.
 */
@Serializable
@Keep
data class Phones(
  @SerialName("isPrimary")
  var primary: Boolean = false,

  var extension: String? = null,
  var phoneNo: String? = null,
  var name: String? = null,
  var type: String? = null,

  @EncodeDefault
  @SerialName("phoneGuid")
  var id: Int? = 0,

  var guid: String? = null
)
