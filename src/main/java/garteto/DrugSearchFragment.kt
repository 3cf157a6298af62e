package garteto

// The drug search screen's fragment is DrugSuggestionFragment (suggestion adapter, drug price view
// model, voice search); its hosts and listeners name it DrugSearchFragment.
typealias DrugSearchFragment = DrugSuggestionFragment
