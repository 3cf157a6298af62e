package garteto

/** The error state view models post: DialogState's error form, carrying the failed response. */
typealias ErrorState = AddressErrorEvent
