package garteto

/** A request has been sent and its answer is pending. */
object Submitted
