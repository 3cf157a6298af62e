package garteto;

/**
 * The single Koin binds as ShippingState (AppModuleLambda's singleOf, FactoryDispatcher kind 13):
 * it keeps the patient account client its callers go through and adds no methods of its own.
 */
public final class ServiceRepository implements ShippingState {
    public final MedicalInfoSuggestionFetcher service;

    public ServiceRepository(MedicalInfoSuggestionFetcher service) {
        this.service = service;
    }
}
