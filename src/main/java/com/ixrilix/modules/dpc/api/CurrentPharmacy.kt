/*
 * Pairs an optional prescription row with an optional claim-information row, serializable and
 * parcelable for passing between Android components.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class CurrentPharmacy(
    var prescription: DrugPriceRow? = null,
    var claimInformation: DrugPriceRow? = null
) : Parcelable
