package com.ixrilix.utils.dialog

/**
 * The shared dialog helper under the name its callers import; the class itself is garteto.DialogUtils.
 */
typealias DialogUtils = garteto.DialogUtils
