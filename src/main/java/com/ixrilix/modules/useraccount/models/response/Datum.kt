package com.ixrilix.modules.useraccount.models.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * data class for response from  dependent api and used by
 * [DependentResponseModel]
 */
@Keep
@Serializable
data class Datum(
    var guid: String? = null,
    var consumers: List<Consumer>? = null,
    var isAorDependent: Boolean = false,
    var endDate: String? = null,
    var isLoggedInUser: Boolean = false,
) {
    // Equality depends on guid only; a missing guid matches only the same instance.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A non-Datum or a null guid on the other side becomes false, which a String guid never
        // equals.
        return guid == ((other as? Datum)?.guid ?: false)
    }

    override fun hashCode(): Int {
        // Hashes only guid, matching equals.
        return guid?.hashCode() ?: 0
    }

}
