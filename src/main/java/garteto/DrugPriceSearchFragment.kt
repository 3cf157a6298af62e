package garteto

// The drug price search form's fragment is SearchFragment (layout fragment_drug_price_search_form,
// primary and secondary inputs, voice search through activityResultHandler); its hosts and
// listeners name it DrugPriceSearchFragment.
typealias DrugPriceSearchFragment = SearchFragment
