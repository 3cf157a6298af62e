/*
 * Holds a phone number and its extension as plain strings that can be parcelled or serialized.
 */
package com.ixrilix.modules.benefitcard.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A missing number or extension stays null.
 */
@Parcelize
@Serializable
@Keep
data class BenefitCardPrimaryPhone(
    val phoneNumber: String? = null,
    val extension: String? = null
) : Parcelable
