package garteto;

/**
 * The single Koin binds as OrderState (AppModuleLambda's singleOf, FactoryDispatcher kind 28): it
 * keeps the patient account client its callers go through and adds no methods of its own.
 */
public final class ServiceHandler implements OrderState {
    public final MedicalInfoSuggestionFetcher service;

    public ServiceHandler(MedicalInfoSuggestionFetcher service) {
        this.service = service;
    }
}
