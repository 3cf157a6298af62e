/*
 * Holds one physician's profile decoded from JSON by kotlinx.serialization, which Android can also
 * pass between components as a Parcelable. Every property is nullable and defaults to null, so a
 * key missing from the JSON leaves that property null instead of failing decoding.
 */
package com.ixrilix.modules.claimhistory.models.physician

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from removing or renaming the class; each SerialName repeats its
 * property's name, so JSON keys stay fixed if a property is later renamed.
 */
@Serializable
@Parcelize
@Keep
data class PhysicianDetailedData(
    @SerialName("firstName")
    val firstName: String? = null,
    @SerialName("middleInitial")
    val middleInitial: String? = null,
    @SerialName("lastName")
    val lastName: String? = null,
    @SerialName("activeFlag")
    val activeFlag: String? = null,
    @SerialName("npi")
    val npi: Long? = null,
    @SerialName("practiceType")
    val practiceType: String? = null,
    @SerialName("stateLicenses")
    val stateLicenses: List<PhysicianStateLicenses>? = null,
    @SerialName("deaLicenses")
    val deaLicenses: List<PhysicianDeaLicenses>? = null,
    @SerialName("contacts")
    val contacts: List<PhysicianContacts>? = null,
    @SerialName("specialties")
    val specialties: List<PhysicianSpecialties>? = null,
    @SerialName("credentials")
    val credentials: List<PhysicianCredentials>? = null
): Parcelable
