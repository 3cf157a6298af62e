/*
 * Holds the data for one claim submission: patient, subscriber and pharmacy details, addresses,
 * the prescription list and attached documents, ready to be serialized as a request body. Every
 * field is nullable and defaults to null, so a caller can build a request from any subset of
 * fields.
 */
package com.ixrilix.modules.document.api

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class DMRSubmitRequest(
   val describeEmergency: String? = null,
   val groupNumber: String? = null,
   val healthPlan: String? = null,
   val insuredMemberID: String? = null,
   val memberSignature: String? = null,
   val patientCarrierHQ: String? = null,
   val patientDOB: String? = null,
   val patientFamilyPosition: String? = null,
   val patientMemberNo: String? = null,
   val patientFirstName: String? = null,
   val patientLastName: String? = null,
   val patientMiddleName: String? = null,
   val patientRelationshipCode: String? = null,
   var patientTelephoneNumber: String? = null,
   val pharmacyDate: String? = null,
   val pharmacyName: String? = null,
   val pharmacyNpi: String? = null,
   val pharmacySignature: String? = null,
   val pharmacyTelephoneNumber: String? = null,
   val primarySubscriberCity: String? = null,
   val primarySubscriberName: String? = null,
   val reasonIndicator: Int? = null,
   val relationshipCode: Int? = null,
   val signatureDate: String? = null,
   val subscriberDOB: String? = null,
   @SerialName("corpRecievedDateTime")
   val corpReceivedDateTime: String? = null,
   val alternateAddress: AlternateAddress? = null,
   @SerialName("dmrClaimRxList")
   val dmrClaimRxList: List<DMRClaimList>? = null,
   val pharmacyAddress: PharmacyAddress? = null,
   @SerialName("primaryAddress")
   val primaryAddressList: List<PrimaryAddress>? = null,
   @SerialName("dmrClaimDoc")
   val documentList: List<DMRClaimDocument>? = null,
   @SerialName("elixirUser")
   val isElixirUser: String? = null,
   @SerialName("primarySubscriberFirstName")
   var primarySubscriberFirstName: String? = null,
   @SerialName("primarySubscriberLastName")
   var primarySubscriberLastName: String? = null,
   @SerialName("primarySubscriberMiddleName")
   var primarySubscriberMiddleName: String? = null,
)
