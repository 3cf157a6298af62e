/*
 * Serializable element of the list in NdcGcnConfigRequest, where each field is a nullable String
 * that defaults to null.
 */
package com.ixrilix.modules.alertsnotification.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class NotificationNdc(
    val ndc: String? = null,
    val subject: String? = null,
    val siteCode: String? = null,
    val body: String? = null,
    val masterPersonId: String? = null,
    val userEmail: String? = null,
    val hqCode: String? = null
)
