/*
 * Holds one benefit record as five optional strings, each null unless set, encodable with
 * kotlinx.serialization and passable as an Android Parcelable.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Serializable
@Keep
@Parcelize
data class Benefit(
    var carrierNumber: String? = null,
    var carrierType: String? = null,
    var benefitCode: String? = null,
    var tierNumber: String? = null,
    var benefitType: String? = null
) : Parcelable
