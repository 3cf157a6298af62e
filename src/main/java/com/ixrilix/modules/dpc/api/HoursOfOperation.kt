/*
 * Holds optional opening-hours data that kotlinx.serialization can encode and Android can pass as
 * a Parcelable; both fields default to null.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Keep
@Serializable
@Parcelize
public data class HoursOfOperation(
    val open24Hours: String? = null,
    val dailyHours: List<DailyHour>? = null,
) : Parcelable
