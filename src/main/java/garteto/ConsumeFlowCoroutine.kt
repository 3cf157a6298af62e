/*
 * Calls upstream once with an md5 of target and this scope's context.
 */
package garteto

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.runConsume(
    upstream: suspend (md5) -> Any?,
    target: uc4
) {
    upstream(md5(target, coroutineContext))
}
