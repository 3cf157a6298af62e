package garteto

/**
 * An action BaseActivity queues until the screen has resumed.
 */
typealias ActionType = () -> Unit
