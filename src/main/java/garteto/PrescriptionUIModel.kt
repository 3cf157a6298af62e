package garteto

/** The prescription a list row keeps as its views' tag (PrescriptionListAdapter sets the row's entry). */
typealias PrescriptionUIModel = CartItem
