/*
 * Holds one day's open and close times as optional strings, parcelable for Android; the day field
 * is decoded through the custom StringOrIntSerializer, and every field defaults to null.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import garteto.DayOfWeek
import garteto.StringOrIntSerializer

@Serializable
@Keep
@Parcelize
data class DailyHour(
    @Serializable(with = StringOrIntSerializer::class)
    val dayOfWeek: DayOfWeek? = null,
    val open: String? = null,
    val close: String? = null
) : Parcelable
