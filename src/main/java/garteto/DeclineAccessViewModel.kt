package garteto

/** The view model whose deny request DeclineAccessJob runs: the AccessViewModel. */
typealias DeclineAccessViewModel = AccessViewModel
