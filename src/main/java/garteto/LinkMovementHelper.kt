package garteto

import android.text.method.LinkMovementMethod

/**
 * The movement method that lets the link spans of a text take clicks. One instance is made on
 * first use and shared.
 */
class LinkMovementHelper : LinkMovementMethod() {
    companion object {
        @JvmField
        var instance: LinkMovementHelper? = null
    }
}
