/*
 * Holds a request's id, action, status, line of business, rights dates and relationship, plus an
 * optional nested representative. Every field is nullable and defaults to null, so JSON with
 * absent keys still decodes.
 */
package com.ixrilix.modules.usersettings.models.network

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
@Serializable
@Parcelize
data class NewViewAccessResponseModel(
    var aorRequestId: Long? = null,
    var aorRequestAction: String? = null,
    var aorRequestStatus: String? = null,
    var aorLineOfBusiness: String? = null,
    var rightsStartDate: String? = null,
    var rightsEndDate: String? = null,
    var repRelationshipToMbr: String? = null,
    var appointedRep: AppointedRep? = null
) : Parcelable {

    /**
     * Nested record that is parcelled and serialized as part of the outer model.
     */
    @Keep
    @Serializable
    @Parcelize
    data class AppointedRep(
        var arId: Long? = null,
        var firstName: String? = null,
        var lastName: String? = null,
        var emailAddress: String? = null,
        var middleInitial: String? = null,
        var representativeType: String? = null
    ) : Parcelable
}
