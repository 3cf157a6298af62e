/*
 * Serializable feedback payload: five String fields without defaults must be supplied when
 * constructing and decoding, while contact, feedback, user type and channel fields default to
 * null.
 */
package com.ixrilix.modules.feedback.network

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class FeedbackRequest(
    var memberName: String? = null,
    var email: String? = null,
    var phoneNumber: String? = null,
    var feedbackType: String? = null,
    var feedback: String? = null,
    var memberNumber: String,
    var hqCode: String,
    var os: String,
    var model: String,
    var appVersion: String,
    var userType: String? = null,
    var feedbackVia: String? = null
)
