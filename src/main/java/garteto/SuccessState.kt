package garteto

/** The success state view models post: DialogState's success form. */
typealias SuccessState = AddressSuccessEvent

/** The call form SuccessState(mask, data): mask 2 leaves the optional argument at its default. */
@Suppress("UNUSED_PARAMETER")
fun SuccessState(mask: Int, data: Any?): AddressSuccessEvent = AddressSuccessEvent(data)
