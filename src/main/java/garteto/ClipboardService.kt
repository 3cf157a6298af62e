/*
 * Holds the platform clipboard manager, taken once from the given context.
 */
package garteto

import android.content.ClipboardManager
import android.content.Context

class ClipboardService(context: Context) : vx0 {
    val clipboardManager = context.getSystemService("clipboard") as ClipboardManager

}
