package garteto

// The drug price screen for one selected pharmacy is PharmacyLocatorFragment2 (selected pharmacy,
// drug price view model, voice search); PharmacyDpcActivity and its listeners name it DrugSearchHost.
typealias DrugSearchHost = PharmacyLocatorFragment2
