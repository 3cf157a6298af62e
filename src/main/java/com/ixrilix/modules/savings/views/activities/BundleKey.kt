package com.ixrilix.modules.savings.views.activities

/**
 * Extra keys of the located pharmacy details screen. ADDRESS is the "ADDRESS" extra the savings
 * screens already pass; the other values are chosen here: not given in the tree.
 */
object BundleKey {
    const val V2MODE = "V2MODE"
    const val SUBMIT_PRESCRIPTION = "SUBMIT_PRESCRIPTION"
    const val ACTIVE_ACCOUNTS = "ACTIVE_ACCOUNTS"
    const val ACTIVE_MEMBER = "ACTIVE_MEMBER"
    const val ADDRESS = "ADDRESS"
    const val SOURCE_FLOW = "SOURCE_FLOW"
}
