/*
 * Wraps drug price rows read from the "drugPriceRows" key; both the list and each entry in it may
 * be null.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class DrugPriceTable(
        @SerialName("drugPriceRows") var drugPriceRows: MutableList<DrugPriceRow?>? = null
) : Parcelable
