/*
 * Carries a prescription's auto-refill status, fill dates and consent, decodable through
 * kotlinx.serialization and passable between Android components as a Parcelable.
 */
package com.ixrilix.modules.autorefill.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.ixrilix.modules.prescriptions.models.network.AutoRefillConsent
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding still succeeds when any key is absent.
 */
@Serializable
@Keep
@Parcelize
data class ManageAutoRefill(
    var rxId: String? = null,
    var status: String? = null,
    var nextFillDate: String? = null,
    var nextFillDatePassed: Boolean? = null,
    var nextAutoFillDate: String? = null,
    var nextAutoFillDatePassed: Boolean? = null,
    var autoRefill: String? = null,
    var id: String? = null,
    var autoRefillConsent: AutoRefillConsent? = null
) : Parcelable
