/*
 * Holds pharmacy details as a kotlinx-serializable value, where two properties use different JSON
 * keys and the attachment map is left out of serialization. Its isNotEmpty check reports whether
 * any tracked field has content.
 */
package com.ixrilix.modules.document.models

import androidx.annotation.Keep
import java.io.File
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@Keep
data class PharmacyInfoData(
    val pharmacyName: String? = null,
    val pharmacyTelephoneNumber: String? = null,
    @SerialName("streetAddress")
    val addressLine1: String? = null,
    val addressLine2: String? = null,
    val city: String? = null,
    val state: String? = null,
    val zip: String? = null,
    val npi: String? = null,
    val pharmacistSignature: String? = null,
    @SerialName("date")
    val dateOfBirth: String? = null,
    // The pharmacy's fax line the form's summary lists; the pharmacy page has no input for it.
    val faxNumber: String? = null,
    @Transient
    var attachmentPathList: Map<Int?, File>? = null,
) {

    /**
     * True when at least one checked string is non-null and not whitespace-only, or the attachment
     * map has an entry; with only city set to two spaces it still yields false. faxNumber does not
     * count.
     */
    val isNotEmpty: Boolean
        get() {
            val isPharmacyNameEmpty = pharmacyName.isNullOrBlank()
            val isPharmacyTelephoneNumberEmpty = pharmacyTelephoneNumber.isNullOrBlank()
            val isAddressLine1Empty = addressLine1.isNullOrBlank()
            val isAddressLine2Empty = addressLine2.isNullOrBlank()
            val isCityEmpty = city.isNullOrBlank()
            val isStateEmpty = state.isNullOrBlank()
            val isZipEmpty = zip.isNullOrBlank()
            val isNpiEmpty = npi.isNullOrBlank()
            val isPharmacistSignatureEmpty = pharmacistSignature.isNullOrBlank()
            val isDateOfBirthEmpty = dateOfBirth.isNullOrBlank()
            // A null map counts as empty.
            val isAttachmentPathListEmpty = (attachmentPathList ?: emptyMap())
                .isEmpty()
            return !(isPharmacyNameEmpty
                    && isPharmacyTelephoneNumberEmpty
                    && isAddressLine1Empty
                    && isAddressLine2Empty
                    && isCityEmpty
                    && isStateEmpty
                    && isZipEmpty
                    && isNpiEmpty
                    && isPharmacistSignatureEmpty
                    && isDateOfBirthEmpty
                    && isAttachmentPathListEmpty)
        }
}
