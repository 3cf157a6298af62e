package garteto

/**
 * The pharmacy locator's hold on the drug price client (its calls go through service). Koin builds
 * it from the one DrugPriceFetcher (FactoryDispatcher kind 26) and binds it as DrugState.
 */
class FetcherHandler(val service: DrugPriceFetcher)
