package garteto

import io.ktor.util.AttributeKey
import io.ktor.util.reflect.typeInfo

/** Keys of the stored profile fields under the names their Kotlin callers use (the keys are ProfileFields'). */
@Suppress("UNCHECKED_CAST")
object ConfigKeys {
    // The last device location and the last searched location, each a GeoLocation as JSON.
    @JvmField val LAST_LOCATION = ProfileFields.currentLocation as AttributeKey<String>
    @JvmField val LAST_SEARCH_LOCATION = ProfileFields.searchLocation as AttributeKey<String>
    @JvmField val personCode = ProfileFields.personCode as AttributeKey<String>
    @JvmField val memberNo = ProfileFields.memberNo as AttributeKey<String>
    @JvmField val clientAccountCode = ProfileFields.clientAccountCode as AttributeKey<String>
    @JvmField val masterPersonId = ProfileFields.masterPersonId as AttributeKey<String>
    @JvmField val futureBenefitStartDate = ProfileFields.futureBenefitStartDate as AttributeKey<String>
    @JvmField val xRequestId = ProfileFields.xRequestId as AttributeKey<String>
    @JvmField val userType = ProfileFields.userType as AttributeKey<String>
    @JvmField val headerCode = ProfileFields.headerCode as AttributeKey<String>
    @JvmField val authorization = ProfileFields.authorization as AttributeKey<String>
    @JvmField val loggedIn = ProfileFields.loggedIn as AttributeKey<Boolean>
    // The local price screen's preferred-pharmacy-only switch (ProfileFields has no such key).
    // key name chosen here: not given in the tree
    @JvmField val PREFERRED_PHARMACY_ONLY = AttributeKey<Boolean>("PREFERRED_PHARMACY_ONLY", typeInfo<Boolean>())
    // The member's group division code, read for the "groupdivision" entity (ProfileFields has no
    // such key). key name chosen here: not given in the tree
    @JvmField val groupDivisionCode = AttributeKey<String>("groupDivisionCode", typeInfo<String>())
}
