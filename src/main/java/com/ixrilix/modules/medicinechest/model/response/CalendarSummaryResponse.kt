/*
 * Holds a calendar response's month summaries, null when absent, plus inherited status fields, and
 * can be serialized or passed through an Android Parcel.
 */
package com.ixrilix.modules.medicinechest.model.response

import android.os.Parcelable
import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Keep
@Parcelize
@Serializable
data class CalendarSummaryResponse(val data: List<MonthSummaryData>? = null) : ResponseStatusKtor(), Parcelable
