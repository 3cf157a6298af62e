package garteto

/** The orders page's confirm of the leave-site dialog before a tracking link (DialogClickListener2 actions 12 and 13). */
typealias IndexedAction = DialogClickListener2
