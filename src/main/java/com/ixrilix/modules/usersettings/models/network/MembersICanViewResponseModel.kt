/*
 * Holds one person's identity, contact and date fields, decoded with kotlinx.serialization and
 * carried in Android Parcels through the generated Parcelable code.
 */
package com.ixrilix.modules.usersettings.models.network

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON missing any key still decodes; the dates stay unparsed
 * strings.
 */
@Keep
@Serializable
@Parcelize
data class MembersICanViewResponseModel (
    var aorId: Long? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var startDate: String? = null,
    var endDate: String? = null,
    var emailAddress: String? = null,
    var familyPosition: String? = null,
    var memberNo: String? = null,
    var clientAccountCode: String? = null,
    var masterPersonId: String? = null,
    var birthDate: String? = null
) : Parcelable
