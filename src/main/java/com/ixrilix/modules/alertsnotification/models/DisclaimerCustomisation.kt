package com.ixrilix.modules.alertsnotification.models

import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * EncodeDefault writes each field even at its default value, so encoded output always carries all
 * six keys.
 */
@OptIn(ExperimentalSerializationApi::class)
@Keep
@Serializable
 data class DisclaimerCustomisation(
    @EncodeDefault val privacyUrl: String? ="",
    @EncodeDefault val isPrivacyUrlFlag: Int?=0,
    @EncodeDefault val isDisclaimerUrlFlag: Int?=0,
    @EncodeDefault val disclaimerUrl: String? ="",
    @EncodeDefault val footerCopyrightText: String?="",
    @EncodeDefault val isFooterCopyrightTextFlag: Int?=0,
)
