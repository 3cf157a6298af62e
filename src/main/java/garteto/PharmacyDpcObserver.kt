package garteto

// PharmacyLocatorFragment2 observes its live data through PharmacyDpcObserver(this, kind), the name the
// screen gives TransferPrescriptionHandler, its callbacks' class: kind 0 the CTA (DpcViewModel.pendingFlow),
// 9 the drug name suggestions (selectedPharmacyId), 10 the fax transfer details (drugPricesFlow).
typealias PharmacyDpcObserver = TransferPrescriptionHandler
