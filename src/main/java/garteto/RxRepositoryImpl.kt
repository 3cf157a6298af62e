package garteto

// The prescription repository Koin binds (PrescriptionRepository2); the transfer and vaccine
// callers name it RxRepositoryImpl. Its api is the DrugPriceFetcher it holds (see
// PrescriptionRepositoryImpl.kt); its prescriptionService sends the transfer over that client.
internal typealias RxRepositoryImpl = PrescriptionRepository2

internal val PrescriptionRepository2.prescriptionService: PrescriptionService
    get() = ApiService2Impl(apiService.client)
