package garteto

/**
 * The drug price repository: the drug price API client that view models and loaders call.
 * Callers name the client api or service.
 */
class DrugPriceRepositoryImpl(val api: DrugPriceFetcher) {

    val service: DrugPriceFetcher
        get() = api
}

/** The same repository under the name the member services' callers (tax reports, EOB) use. */
typealias MemberServicesRepositoryImpl = DrugPriceRepositoryImpl

/** The same repository under the name the reimbursement form's submit (SuspendTaskLambda 16, 18) uses. */
typealias DocumentRepositoryImpl = DrugPriceRepositoryImpl
