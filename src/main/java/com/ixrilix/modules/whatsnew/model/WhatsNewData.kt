/*
 * Holds one entry's title, subtitle, description and two Int ids, and can be serialized by
 * kotlinx.serialization or put in a Parcel.
 */
package com.ixrilix.modules.whatsnew.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class WhatsNewData(
    val title: String,
    val imageRes: Int,
    val iconRes: Int,
    val desc: String,
    val subTitle: String
) : Parcelable
