/*
 * Serializable request of optional user identifiers plus a loginType field that defaults to
 * "mobile".
 */
package com.ixrilix.modules.alertsnotification.models

import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class NextStepsRequest(
    val memberNumber: String? = null,
    val masterPersonId: String? = null,
    val userName: String? = null,
    val personcode: String? = null,
    val hqcode: String? = null,
    val userType: String? = null,
    @EncodeDefault
    val loginType: String = "mobile"
)
