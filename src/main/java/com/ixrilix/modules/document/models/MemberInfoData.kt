/*
 * Holds one member's insurance, subscriber, address, signature and emergency details as an
 * immutable record whose text fields are all nullable and default to null. kotlinx.serialization
 * reads and writes it, and isNotEmpty reports whether at least one field carries entered text.
 */
package com.ixrilix.modules.document.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class MemberInfoData(
    val insuredMemberNo: String? = null,
    val groupNumber: String? = null,
    val healthPlan: String? = null,
    val subscriberFName: String? = null,
    val subscriberLName: String? = null,
    val subscriberDob: String? = null,
    val memberName: String? = null,
    val memberDob: String? = null,
    val memberFirstName: String? = null,
    val memberLastName:  String? = null,
    val relationshipToPrimarySubscriber: String? = null,
    val subscriberPrimaryAddressLine1: String? = null,
    val subscriberPrimaryAddressLine2: String? = null,
    val subscriberPrimaryAddressCity: String? = null,
    val subscriberPrimaryAddressState: String? = null,
    val subscriberPrimaryAddressZip: String? = null,
    val subscriberAlternateAddressLine1: String? = null,
    val subscriberAlternateAddressLine2: String? = null,
    val subscriberAlternateAddressCity: String? = null,
    val subscriberAlternateAddressState: String? = null,
    val subscriberAlternateAddressZip: String? = null,
    val memberSignature: String? = null,
    val telephoneNumber: String? = null,
    val signatureDate: String? = null,
    val indicateReason: String? = null,
    val describeEmergency: String? = null,
    val relationshipName: String? = null,
    val isResetAllCalled: Boolean = false

) {

    // True when any field holds a non-blank value; an indicateReason of "-1" counts as unset.
    fun isNotEmpty(): Boolean{
        // The result is the negation of an AND of per-field "empty" tests, so it becomes true as
        // soon as one field fails its test. For example, with every field null and indicateReason
        // = "-1", each clause is true and the method returns false. Setting telephoneNumber to "
        // " keeps it false, but setting it to "5" makes it true. An indicateReason of " -1" is
        // neither blank nor equal to "-1", so it counts as filled. isResetAllCalled is not tested,
        // so a record with only that flag set reads as empty.
        return !((insuredMemberNo == null || insuredMemberNo.isBlank()) &&
                (groupNumber == null || groupNumber.isBlank()) &&
                (healthPlan == null || healthPlan.isBlank()) &&
                (subscriberFName == null || subscriberFName.isBlank()) &&
                (subscriberLName == null || subscriberLName.isBlank()) &&
                (subscriberDob == null || subscriberDob.isBlank()) &&
                (memberName == null || memberName.isBlank()) &&
                (memberDob == null || memberDob.isBlank()) &&
                (memberFirstName == null || memberFirstName.isBlank()) &&
                (memberLastName == null || memberLastName.isBlank()) &&
                (relationshipToPrimarySubscriber == null || relationshipToPrimarySubscriber.isBlank()) &&
                (subscriberPrimaryAddressLine1 == null || subscriberPrimaryAddressLine1.isBlank()) &&
                (subscriberPrimaryAddressLine2 == null || subscriberPrimaryAddressLine2.isBlank()) &&
                (subscriberPrimaryAddressCity == null || subscriberPrimaryAddressCity.isBlank()) &&
                (subscriberPrimaryAddressState == null || subscriberPrimaryAddressState.isBlank()) &&
                (subscriberPrimaryAddressZip == null || subscriberPrimaryAddressZip.isBlank()) &&
                (subscriberAlternateAddressLine1 == null || subscriberAlternateAddressLine1.isBlank()) &&
                (subscriberAlternateAddressLine2 == null || subscriberAlternateAddressLine2.isBlank()) &&
                (subscriberAlternateAddressCity == null || subscriberAlternateAddressCity.isBlank()) &&
                (subscriberAlternateAddressState == null || subscriberAlternateAddressState.isBlank()) &&
                (subscriberAlternateAddressZip == null || subscriberAlternateAddressZip.isBlank()) &&
                (memberSignature == null || memberSignature.isBlank()) &&

                (telephoneNumber == null || telephoneNumber.isBlank()) &&
                (signatureDate == null || signatureDate.isBlank()) &&
                (describeEmergency == null || describeEmergency.isBlank()) &&
                (relationshipName == null || relationshipName.isBlank())

                && (indicateReason == null ||  indicateReason.isBlank() || indicateReason == "-1"))

    }
}
