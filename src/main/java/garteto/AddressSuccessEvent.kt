package garteto

// The request succeeded; data is its result.
class AddressSuccessEvent(data: Any?) : DialogState(data)
