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
        // Any kind outside 0 to 28, negatives included, falls to the last branch, which needs an
        // OrderDetailsViewModel owner and a String arg. Request kinds return the service response;
        // the others return Unit.
        return when (kind) {
            3 -> {
                (owner as IxriLix).userManager.update(arg as UserUpdate)
                Unit
            }
            else -> {
                val repository = (owner as OrderDetailsViewModel).repository
                ((repository as OrdersRepositoryImpl).service as ApiService).getOrderDetails(arg as String)
            }
        }
    }
}
