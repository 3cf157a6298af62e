package garteto

/** The listener PrescriptionSortFragment hands its pick to: the sort option or the minute, as a String. */
typealias SelectionCallback = (Any?) -> Unit
