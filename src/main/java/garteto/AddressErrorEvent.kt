package garteto

// The request failed; data is what the screen shows for it, often the response status.
class AddressErrorEvent(data: Any?) : DialogState(data)
