package com.ixrilix.modules.alertsnotification.models

import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * Help center customization represents visibility and content of items inside help center screen.
 *
 * @param helpCenterText text to be displayed as a help center top text at the screen.
 * @param contactSupportPhone support phone to be displayed for a `Call us` item.
 * @param contactSupportEmail support email to be displayed for a `Email us` item.
 * @param isContactSupportPhoneFlag flag for the displayed support phone.
 * @param isContactSupportEmailFlag flag for the displayed support email.
 * @param suppressContactSupportEmail defines allow/prohibit sending support email feature.
 * @param isHelpCenterTextFlag hide or show top help center text.
 */
@OptIn(ExperimentalSerializationApi::class)
@Keep
@Serializable
data class HelpCenterCustomisation(
    @EncodeDefault val helpCenterText: String? = "",
    @EncodeDefault val contactSupportPhone: String? = "",
    @EncodeDefault val contactSupportEmail: String? = "",
    val isContactSupportPhoneFlag: Int? = null,
    val isContactSupportEmailFlag: Int? = null,
    val suppressContactSupportEmail: Int? = null,
    val isHelpCenterTextFlag: Int? = null,
)
