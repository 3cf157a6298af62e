package garteto

/**
 * The type of SavingsFragment's list adapter field. The fragment shows its savings through the
 * pharmacy widget and never sets the field, so the tree calls no member of it.
 */
class SavingsAdapter
