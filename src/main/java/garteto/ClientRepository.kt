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
) : CartRepository {

    /**
     * The member's stored prescriptions (the list the prescription view models keep in the
     * application); null when none are stored. The refill screen takes its NPI from them.
     */
    fun getCartItems(): List<Prescription2>? =
        RefillStatusUtils.toPrescriptionList(com.ixrilix.IxriLix.instance.pendingItems)
}
