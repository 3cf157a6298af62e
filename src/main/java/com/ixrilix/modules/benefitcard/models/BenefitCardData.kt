/*
 * Carries benefit card logo URLs and member details, read from snake_case JSON and passed between
 * Android components as a Parcelable.
 */
package com.ixrilix.modules.benefitcard.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let JSON that lacks any of these keys still decode.
 */
@Keep
@Serializable
@Parcelize
data class BenefitCardData(
  @SerialName("logo_url") val logoUrl: String? = null,
  @SerialName("primary_logo_url") val primaryLogoUrl: String? = null,
  @SerialName("secondary_logo_url") val secondaryLogoUrl: String? = null,
  @SerialName("member_details") val memberDetails: BenefitCardMemberDetails? = null
) : Parcelable
