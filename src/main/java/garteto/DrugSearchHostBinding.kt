package garteto

// The binding of DrugSearchHost (PharmacyLocatorFragment2), under the name its task cases use.
typealias DrugSearchHostBinding = PharmacyResultsBinding
