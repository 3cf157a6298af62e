/*
 * Holds a benefit card's group and division codes and its group name; with no @SerialName, the
 * JSON keys are the camelCase property names.
 */
package com.ixrilix.modules.benefitcard.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Keep
@Serializable
@Parcelize
data class BenefitCardGroup(
  val groupCode: String? = null,
  val divisionCode: String? = null,
  val groupName: String? = null
) : Parcelable
