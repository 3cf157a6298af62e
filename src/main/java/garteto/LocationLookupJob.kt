package garteto

import kotlinx.coroutines.CoroutineScope

class LocationLookupJob private constructor(
    private val mode: Int,
    private val query: String?,
    private val provider: Clock
) : suspend (CoroutineScope) -> Any? {

    /**
     * Argument order picks the mode: (query, provider) gives 0, (provider, query) gives 1.
     */
    constructor(query: String?, provider: Clock) : this(0, query, provider)

    constructor(provider: Clock, query: String?) : this(1, query, provider)

    // Mode 0 looks the query up through LocationProvider, any other mode asks the provider in English
    override suspend fun invoke(scope: CoroutineScope): Any? = when (mode) {
        0 -> lookupLocation()
        else -> fetchLanguage()
    }

    suspend fun lookupLocation(): CodeMessagePair<*, *> {
        // A null query returns (null, false) before LocationProvider is created.
        val addressQuery = query
            ?: return CodeMessagePair(null, false)
        if (LocationProvider.instance == null) {
            LocationProvider.instance = LocationProvider()
        }
        val provider = LocationProvider.instance as LocationProvider
        // lookupLatLng declares Serializable but returns a Pair of the location and the update flag.
        return provider.lookupLatLng(addressQuery, this.provider) as CodeMessagePair<*, *>
    }

    /**
     * Any Clock other than ClockImpl throws ClassCastException here.
     */
    suspend fun fetchLanguage() = (provider as ClockImpl).api.lookup(query, "en")
}
