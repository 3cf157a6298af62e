package garteto

import android.view.View

/*
 * The prescription list's filter button while the prescriptions sync (IxriLix.isSyncing): busy
 * while a sync runs, idle once it is done.
 */

/** The button takes clicks again and is drawn in full; [animate] fades it back in. */
fun View.showIdle(animate: Boolean) {
    isEnabled = true
    if (animate) animate().alpha(1f) else alpha = 1f
}

/** The button takes no clicks while the list syncs and is drawn faded; [animate] fades it out. */
fun View.showBusy(animate: Boolean) {
    isEnabled = false
    if (animate) animate().alpha(0.5f) else alpha = 0.5f
}
