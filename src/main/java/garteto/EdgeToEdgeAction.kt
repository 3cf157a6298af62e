/*
 * Runs one of three no-argument actions, picked by kind: it passes the inverse of flag to a
 * ToggleCallback, emits Unit on the activity's event flow when flag is true, or picks a window
 * handler by Android SDK level and passes flag to its c method.
 */
package garteto

import android.app.Activity
import android.os.Build
import android.view.View

class EdgeToEdgeAction : Function0<Unit> {
    private val kind: Int
    private val target: Any
    private val flag: Boolean
    constructor(target: Any, flag: Boolean, kind: Int) {
        this.kind = kind
        this.target = target
        this.flag = flag
    }
    /**
     * Puts the activity first and selects kind 1, the event-flow branch.
     */
    constructor(flag: Boolean, activity: AppActivityHost) : this(activity, flag, 1)
    override fun invoke() {
        when (kind) {
            0 -> {
                val callback = target as ToggleCallback
                // The flag is inverted, so a flag of true calls onToggle(false).
                callback.onToggle(!flag)
            }
            1 -> {
                val activity = target as AppActivityHost
                if (flag) {
                    // If the flow is null, or flag is false, nothing is emitted.
                    activity.eventFlow()?.tryEmit(Unit)
                }
            }
            else -> {
                val view = target as View
                val window = (view.context as Activity).window
                val callback = ph4(view)
                // Levels are checked from newest to oldest, so each device gets the highest
                // matching variant: SDK 35 and up uses ie7, SDK 33 uses he7, SDK 27 uses fe7, and
                // SDK 25 uses ee7.
                val controller = if (Build.VERSION.SDK_INT >= 35) {
                    ie7(window, callback)
                } else if (Build.VERSION.SDK_INT >= 30) {
                    he7(window, callback)
                } else if (Build.VERSION.SDK_INT >= 26) {
                    fe7(window, callback)
                } else {
                    ee7(window, callback)
                }
                controller.c(flag)
            }
        }
    }
}
