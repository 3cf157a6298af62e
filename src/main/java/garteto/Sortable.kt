package garteto

/** The checkout validation view model under the name the patient verification step holds it by. */
typealias Sortable = SortOptions
