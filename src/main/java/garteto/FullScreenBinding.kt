package garteto

/**
 * Marks the binding of a layout drawn under the system bars; BaseActivity leaves the insets of
 * such a screen alone.
 */
interface FullScreenBinding
