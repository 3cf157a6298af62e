/*
 * Bundles a member account and group coverage into one value that Android can parcel and kotlinx
 * can serialize.
 */
package com.ixrilix.modules.benefitcard.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so either may be absent.
 */
@Parcelize
@Serializable
@Keep
data class BenefitCardMemberDetails(
    val memberAccount: BenefitCardMemberAccount? = null,
    val mbrGroupCoverage: BenefitCardMbrGroupCoverage? = null
) : Parcelable
