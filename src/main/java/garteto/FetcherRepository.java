package garteto;

/**
 * The single Koin binds as Marker11 (AppModuleLambda's singleOf, FactoryDispatcher kind 17): it
 * keeps the drug price client its callers go through and adds no methods of its own.
 */
public final class FetcherRepository implements Marker11 {
    public final DrugPriceFetcher fetcher;

    public FetcherRepository(DrugPriceFetcher fetcher) {
        this.fetcher = fetcher;
    }
}
