package garteto

// The prescription list a loaded state carries to the list screens.
class ListWrapper(val prescriptions: List<*>?)
