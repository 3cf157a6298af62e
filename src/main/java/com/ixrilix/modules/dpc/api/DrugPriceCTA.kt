/*
 * Holds the settings for one drug-price call-to-action: its text, optional dialog title,
 * description and button labels, plus true/false flags. It can be serialized with
 * kotlinx.serialization and passed between Android components as a Parcelable.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a bare constructor call gives null text and all flags false,
 * and decoding fills absent fields with these defaults.
 */
@Serializable
@Keep
@Parcelize
data class DrugPriceCTA(
    var ctaText: String? = null,
    var isDialogShow: Boolean = false,
    var isTransferform: Boolean = false,
    var isHideVisibility: Boolean = false,
    var dialogTitle: String? = null,
    var dialogDescription: String? = null,
    var positiveButton: String? = null,
    var negativeButton: String? = null,
    var isDisable: Boolean = false,
    var isShowTransform: Boolean = false,
    var isRequestRX: Boolean = false,
    var isTwoButtonDialog: Boolean = false,
    var isClaimInformationAvailable: Boolean = false,
    var isClaimMailOrderAvailable: Boolean = false,
    var isPrescriptionAvailable: Boolean = false,
    var isDefaultMailOrderAvailable: Boolean = false
): Parcelable
