package garteto

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * Main-thread steps of [DrawerMenuFragment]. Kind 15 builds (or reuses) the navigation header and
 * stores it in [result] for DrawerMenuFragment.fetchNavigationHeader.
 */
class UiTasks(
    private val fragment: DrawerMenuFragment,
    private val result: Ref.ObjectRef<Any?>,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            15 -> result.element = fragment.getHeaderView()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
