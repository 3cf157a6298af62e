/*
 * Carries a status and a list of month summaries, and can be passed in a Bundle or Intent as a
 * Parcelable.
 */
package com.ixrilix.modules.medicinechest.model.response

import android.os.Parcelable
import androidx.annotation.Keep
import com.ixrilix.common.network.models.Status
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CalendarSummeryResponse(
    var status: Status? = null,
    val data: List<MonthSummeryData>? = null
) : Parcelable
