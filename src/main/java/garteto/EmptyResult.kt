package garteto

/**
 * Published before a request starts, clearing the previous outcome: the request is now running,
 * so collectors take it as Failure (their loading state).
 */
class EmptyResult : Failure()
