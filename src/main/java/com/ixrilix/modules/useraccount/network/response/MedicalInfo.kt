/*
 * Models a user's medical details for serialization: patient allergy and condition lists plus
 * string-keyed maps of common allergies and conditions.
 */
package com.ixrilix.modules.useraccount.network.response

import androidx.annotation.Keep
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class MedicalInfo(
        var patientAllergies: ArrayList<PatientAllergy>? = null,
        var patientConditions: ArrayList<PatientConditions>? = null,
        var commonAllergies: LinkedHashMap<String, @Contextual Any>? = null,
        var commonConditions: LinkedHashMap<String, @Contextual Any>? = null,
        var hasAllergies: Boolean? = null
)
