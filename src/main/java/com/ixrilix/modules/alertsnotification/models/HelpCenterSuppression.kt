package com.ixrilix.modules.alertsnotification.models

import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * Help center suppression.
 *
 * By default all fields have 0 value.
 *
 * @property helpCenter suppression flag for the help center screen.
 * @property commonQuestions FAQ item can be suppressed by the flag.
 * @property contactSupport contact support item can be suppressed by the flag.
 * @property glossaryOfTerms glossary item can be suppressed by the flag.
 * @property genericDrugGuide generic drug item can be suppressed by the flag.
 * @property ixrilixDirectSupport direct support item can be suppressed by the flag.
 * @property ixrilixDirectSpecialty direct specialty item can be suppressed by the flag.
 */
@OptIn(ExperimentalSerializationApi::class)
@Keep
@Serializable
data class HelpCenterSuppression(
    @EncodeDefault val helpCenter: Int? = 0,
    @EncodeDefault val commonQuestions: Int? = 0,
    @EncodeDefault val contactSupport: Int? = 0,
    @EncodeDefault val glossaryOfTerms: Int? = 0,
    @EncodeDefault val genericDrugGuide: Int? = 0,
    @EncodeDefault val ixrilixDirectSupport: Int? = 0,
    @EncodeDefault val ixrilixDirectSpecialty: Int? = 0,
)
