/*
 * Holds one section of form data as a flat set of optional text fields that kotlinx.serialization
 * reads and writes.
 */
package com.ixrilix.modules.document.api

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is a nullable String that defaults to null, so any key missing from the input
 * decodes as null, and only primaryNumber is encoded under a different name, primaryMember.
 */
@Serializable
@Keep
data class Part1(
    @SerialName("primaryMember")
    val primaryNumber: String? = null,
    val groupNumber: String? = null,
    val healthPlan: String? = null,
    val subscriberName: String? = null,
    val dob: String? = null,
    val patientName: String? = null,
    val patientDateOfBirth: String? = null,
    val relationshipToPrimarySubscriber: String? = null,
    val primarySubscriberAddress: String? = null,
    val alternateAddress: String? = null,
    val memberSignature: String? = null,
    val telephoneNumber: String? = null,
    val date: String? = null,
    val indicateReason: String? = null,
    val describeEmergency: String? = null
)
