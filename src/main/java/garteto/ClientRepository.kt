package garteto

/**
 * The repository Koin binds to CartRepository (AppModuleLambda's singleOf, FactoryDispatcher kind
 * 11): the patient account calls (payments, prescriptions, preferences) of MedicalInfoSuggestionFetcher
 * as [api], beside the drug price client. The backend settings it is built with are kept as given;
 * no caller reads them.
 */
class ClientRepository(
    @JvmField val api: MedicalInfoSuggestionFetcher,
    @JvmField val fetcher: DrugPriceFetcher,
    @JvmField val backendConfig: Any?,
) : CartRepository
