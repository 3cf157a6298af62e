package garteto

// The request is still running (screens show their loading state); it carries no data.
open class Failure : DialogState(null)
