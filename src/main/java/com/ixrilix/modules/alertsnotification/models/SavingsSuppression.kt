package com.ixrilix.modules.alertsnotification.models

import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

// Every flag is always written, including when it still holds its default of 0.
@OptIn(ExperimentalSerializationApi::class)
@Keep
@Serializable
data class SavingsSuppression(
    @EncodeDefault val savingsModule: Int? = 0,
    @EncodeDefault val brandGeneric: Int? = 0,
    @EncodeDefault val daySupply: Int? = 0,
    @EncodeDefault val similarDrugs: Int? = 0,
    @EncodeDefault val alternateDosage: Int? = 0,
    @EncodeDefault val preferredPharmacy: Int? = 0,
    @EncodeDefault val changeYourPharmacy: Int? = 0,
    @EncodeDefault val savingsCalculator: Int? = 0,
    @EncodeDefault val calculatorBrandGeneric: Int? = 0,
    @EncodeDefault val calculatorSimilarDrugs: Int? = 0,
    @EncodeDefault val calculatorAlternateDosage: Int? = 0,
)
