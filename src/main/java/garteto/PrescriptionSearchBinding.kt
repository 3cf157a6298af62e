package garteto

// TransferPrescriptionHandler, QuantityUpdateLambda and PharmacyDpcClickListener cast the binding
// of DrugSearchHost (PharmacyLocatorFragment2) under this name; it is that fragment's binding.
typealias PrescriptionSearchBinding = PharmacyResultsBinding
