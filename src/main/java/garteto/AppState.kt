package garteto

import com.ixrilix.IxriLix

/** The application object under the name SuspendBlock reads its shared state through. */
object AppState {
    @JvmStatic
    fun app(): IxriLix = IxriLix.getInstance()
}
