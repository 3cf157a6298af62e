package garteto

import com.ixrilix.IxriLix

/**
 * Suspend block shared by several screens; [kind] selects the request or collection it runs,
 * [owner] and [arg] are the values it captured. Kinds that were renamed library internals live in
 * RequestSuspendLambdaLibraryCopies, out of the build.
 */
class RequestSuspendLambda(
    private val owner: Any?,
    private val arg: Any?,
    private val kind: Int
) : suspend (Any?) -> Any? {

    /**
     * This leaves owner null, so it suits only kinds that never read owner (4, 8, 11, 15, 24,
     * 26, 27). Any other kind fails its first cast.
     */
    constructor(arg: Any?, kind: Int) : this(null, arg, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(input: Any?): Any? {
        // Only kind 3 is created by the app; the others, the old default among them, are out of
        // the build (RequestSuspendLambdaUncreated, RequestSuspendLambdaLibraryCopies).
        return when (kind) {
            3 -> {
                (owner as IxriLix).userManager.update(arg as UserUpdate)
                Unit
            }
            // The old default (order details for OrderDetailsViewModel) is in RequestSuspendLambdaUncreated.
            else -> throw IllegalStateException("RequestSuspendLambda kind $kind is created by no code")
        }
    }
}
