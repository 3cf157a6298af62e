package garteto

// The request is still running (screens show their loading state); it carries no data.
class Failure : DialogState(null)
