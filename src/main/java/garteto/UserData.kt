package garteto

import com.ixrilix.modules.useraccount.models.response.Datum
import io.ktor.client.HttpClient
import io.ktor.util.AttributeKey
import io.ktor.util.Attributes
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The signed-in member's data as the screens read it: the profile fields kept on the app's HTTP
 * client (ProfileFields keys) and the stored profiles decoded from them.
 */
class UserData(client: HttpClient) {

    private val attributes = client.attributes

    /** The profile fields, read by key; a missing field reads as null. */
    val sharedPreferenceLayer = Layer(attributes)

    class Layer(attributes: Attributes) {
        val profile = ProfileStore(attributes)
    }

    private val json = Json { ignoreUnknownKeys = true }

    private fun field(key: AttributeKey<*>): Any? = sharedPreferenceLayer.profile.get(key)

    /** The stored profiles (the member's own and those shared with the member), or null. */
    fun getProfiles(): List<Datum>? {
        val value = field(ProfileFields.profiles) as String?
        if (value.isNullOrEmpty()) return null
        return json.decodeFromString(ListSerializer(Datum.serializer()), value)
    }

    /** The profiles the member can show. */
    fun getConsumers(): List<Datum>? = getProfiles()

    /** The profiles of dependents and of members who made this member their representative. */
    fun getDependents(): List<Datum>? = getProfiles()?.filter { it.isAorDependent }

    /** The profile signed in. */
    fun getLoggedInUser(): Datum? = getProfiles()?.firstOrNull { it.isLoggedInUser }

    /** The profile shown now: the one picked in the toolbar, else the one signed in. */
    fun getCurrentUser(): Datum? {
        val value = field(ProfileFields.displayProfile) as String?
        if (!value.isNullOrEmpty()) {
            return json.decodeFromString(Datum.serializer(), value)
        }
        return getLoggedInUser()
    }

    /** Shows the given profile from now on (the toolbar's consumer sheet picks it). */
    @Suppress("UNCHECKED_CAST")
    fun switchConsumer(datum: Datum) {
        attributes.put(ProfileFields.displayProfile as AttributeKey<String>, json.encodeToString(Datum.serializer(), datum))
    }

    /** The profile the consumer sheet marks as picked. */
    fun getSelectedProfile(): Datum? = getCurrentUser()

    /** Whether the member is a mail-order (MID) user, or an MI user with specialty drugs. */
    fun isMidOrSpecialty(): Boolean {
        val userType = field(ProfileFields.userType)
        val specialty = field(ProfileFields.specialtyUser) == true
        return userType == "MID" || (userType == "MI" && specialty)
    }

    /** The mail-order cart is there for the users who order by mail. */
    fun isCartEnabled(): Boolean = isMidOrSpecialty()

    /** A new prescription is requested through the mail-order pharmacy, so the same users may ask. */
    fun isRequestPrescriptionEnabled(): Boolean = isMidOrSpecialty()
}
