package garteto

import com.ixrilix.modules.dpc.api.DrugPriceResponse
import com.ixrilix.modules.useraccount.models.response.Datum

/**
 * Mapping helpers shared by several screens.
 */
object DrugRequestMapper {

    /**
     * The profiles for the consumer sheet, the signed-in member's own profile first, the rest in
     * stored order.
     */
    @JvmStatic
    fun toConsumerList(profiles: List<Datum>, userData: UserData): ArrayList<Datum> {
        val loggedIn = userData.getLoggedInUser()
        val list = ArrayList<Datum>(profiles.size)
        profiles.filterTo(list) { it == loggedIn }
        profiles.filterTo(list) { it != loggedIn }
        return list
    }

    /**
     * The name of the profile's first consumer, "first last", skipping an empty part; null when
     * the profile has no consumer.
     */
    @JvmStatic
    fun getDisplayName(datum: Datum): String? {
        val consumer = datum.consumers?.firstOrNull() ?: return null
        return listOf(consumer.firstName, consumer.lastName)
            .filter { !it.isNullOrEmpty() }
            .joinToString(" ")
    }

    /** The e-mail of the profile's first consumer; null when there is no profile or no consumer. */
    @JvmStatic
    fun mapValue(datum: Datum?): String? = datum?.consumers?.firstOrNull()?.email

    /**
     * The item's "name form strength" (formAlt when form is missing), a null part skipped, the way
     * the add-drug screen joins a search result.
     */
    @JvmStatic
    fun toRequestName(item: DrugListItem): String = buildString {
        item.name?.let { append(it) }
        (item.form ?: item.formAlt)?.let { append(" ".plus(it)) }
        item.strength?.let { append(" ".plus(it)) }
    }

    /** The NDC of the drug the price search located; null when the answer names none. */
    @JvmStatic
    fun getPrimaryNdcCode(response: DrugPriceResponse?): String? =
        response?.data?.locatedDrug?.ndcCode?.toString()

    /**
     * The NDC the member's current pharmacy dispenses: its prescription's dispensed NDC, else its
     * claim's product NDC; null when the answer has neither.
     */
    @JvmStatic
    fun getAlternateNdcCode(response: DrugPriceResponse?): String? {
        val currentPharmacy = response?.data?.currentPharmacy
        return currentPharmacy?.prescription?.prescriptionsResponse?.dispensedNdc
            ?: currentPharmacy?.claimInformation?.productInfo?.ndc
    }

    /** True when the current pharmacy dispenses another NDC than the located drug's. */
    @JvmStatic
    fun isAlternateDrug(response: DrugPriceResponse?): Boolean {
        val alternate = getAlternateNdcCode(response)
        return alternate != null && alternate != getPrimaryNdcCode(response)
    }
}
