package garteto;

/**
 * The single Koin binds as PrescriptionState (AppModuleLambda's singleOf, FactoryDispatcher kind
 * 21): it keeps the drug price and patient account clients its callers go through and adds no
 * methods of its own.
 */
public final class ClientDataSource implements PrescriptionState {
    public final DrugPriceFetcher fetcher;
    public final MedicalInfoSuggestionFetcher service;

    public ClientDataSource(DrugPriceFetcher fetcher, MedicalInfoSuggestionFetcher service) {
        this.fetcher = fetcher;
        this.service = service;
    }
}
