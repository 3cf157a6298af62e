package garteto

/** A list item's click callback: the item and its position (MedicalInfoItemAction is one). */
typealias ItemClickCallback = (Any?, Any?) -> Any?
