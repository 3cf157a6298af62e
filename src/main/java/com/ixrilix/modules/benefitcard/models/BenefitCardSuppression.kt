/*
 * Describes benefit-card values and their integer flags, all nullable with defaults; several
 * serialized keys differ from the property names, such as benefitPlanNameEnabled being read and
 * written as "isBenefitPlan".
 */
package com.ixrilix.modules.benefitcard.models

import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * isRxBinFlag and isBenefitPlan are written even when left at their default 0, because
 * EncodeDefault overrides any format setting that drops default values.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@Keep
data class BenefitCardSuppression(

    @SerialName("Rxgroup")
    val rxgroup: String? = null,

    val isRxgroupFlag: Int? = null,

    @SerialName("RxPCN")
    val rxPCN: String? = null,

    val isRxPCNFlag: Int? = 0,

    @SerialName("RxBin")
    val rxBin: String? = null,

    @EncodeDefault
    val isRxBinFlag: Int? = 0,

    @EncodeDefault
    @SerialName("isBenefitPlan")
    val benefitPlanNameEnabled: Int? = 0,

    @SerialName("BenefitPlan")
    val benefitPlanName: String? = null,

    val phone: String? = null
)
