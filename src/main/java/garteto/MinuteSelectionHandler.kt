package garteto

/**
 * The listener of PrescriptionSortFragment's pill reminder mode; its own type picks that
 * constructor. It receives the picked minute ("05" to "60").
 */
interface MinuteSelectionHandler : (Any?) -> Unit
