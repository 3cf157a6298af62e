/*
 * Wraps an optional primary phone for a benefit card client, serializable and parcelable; the
 * field is private, so only this class's code can read it.
 */
package com.ixrilix.modules.benefitcard.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Keep
@Serializable
@Parcelize
data class BenefitCardClientAttribute(
    private val primaryPhone: BenefitCardPrimaryPhone? = null
) : Parcelable
