package garteto

/**
 * The user account API Koin hands to view models (ApiService2), over the one drug price client;
 * Koin builds it in FactoryDispatcher kind 18.
 */
class FetcherSource(val fetcher: DrugPriceFetcher) : ApiService2
