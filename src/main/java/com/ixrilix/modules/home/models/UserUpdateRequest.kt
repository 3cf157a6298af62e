/*
 * Serializable payload of device details, mobile and web flags, site code and user type, each
 * optional.
 */
package com.ixrilix.modules.home.models

import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * The opt-in is needed because EncodeDefault is experimental API; it lets siteCode be encoded even
 * as an empty string.
 */
@OptIn(ExperimentalSerializationApi::class)
@Keep
@Serializable
data class UserUpdateRequest(
    var deviceId: String? = null,
    var deviceToken: String? = null,
    var deviceType: String? = null,
    var isMobile: Int? = null,
    var isWeb: Int? = null,
    // always sent, even when left at its default
    @EncodeDefault
    val siteCode: String? ="",
    val userType:String?=null
)
