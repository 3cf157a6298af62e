package garteto

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/** kotlinx.coroutines' scope checks under the name SuspendBlock uses. */
object ScopeTools {
    /** CoroutineScope.isActive: false once the scope's job is cancelled or done. */
    @JvmStatic
    fun isScopeActive(scope: CoroutineScope?): Boolean = scope!!.isActive
}
