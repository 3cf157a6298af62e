/*
 * Carries one drug's name, id, date range and per-date entries in a form that can be both
 * serialized and parceled.
 */
package com.ixrilix.modules.medicinechest.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a no-argument instance is valid; showDrug starts true and, with
 * the calendar list, can be changed after construction.
 */
@Serializable
@Parcelize
@Keep
data class MCGraphDrugInfo(
    val drugName: String? = null,
    val drugId: String? = null,
    var showDrug: Boolean = true,
    val startDate: String? = null,
    val endDate: String? = null,
    var mcGraphCalendar: MutableList<MCGraphDateWiseInfo>? = null
) : Parcelable
