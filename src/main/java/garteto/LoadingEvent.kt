package garteto

// The loading state view models post while a request runs: DialogState's Failure form.
typealias LoadingEvent = Failure
