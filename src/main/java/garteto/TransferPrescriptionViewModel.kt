package garteto

// The transfer screen's view model is the drug request view model Koin builds (drug request,
// repository and the two submit results).
typealias TransferPrescriptionViewModel = DrugRequestViewModel
