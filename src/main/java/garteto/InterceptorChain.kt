/*
 * Runs a list of interceptors in order over a shared subject. index points at the next interceptor
 * to run, and -1 marks the chain as finished. It is advanced before each call, so an interceptor
 * that calls proceed continues from the following one. Once the chain has finished, proceed just
 * returns the subject.
 */
package garteto

class InterceptorChain(
    context: Any,
    private val interceptors: List<suspend RequestContext3.(Any) -> Unit>,
    override var subject: Any,
    override val caller: CallContext
) : RequestContext3(context) {

    @JvmField
    var index: Int = 0

    /**
     * Restarts the chain from the first interceptor with a new subject. A null subject fails at
     * the non-null assertion.
     */
    override suspend fun resetAndProceed(newSubject: Any?): Any? {
        index = 0
        subject = newSubject!!
        return proceed()
    }

    override suspend fun proceed(): Any {
        // A finished chain returns the current subject without running anything.
        if (index < 0) {
            return subject
        }
        if (index >= interceptors.size) {
            index = -1
            return subject
        }
        return runInterceptors()
    }

    override suspend fun proceedWithSubject(newSubject: Any?): Any? {
        subject = newSubject!!
        return proceed()
    }

    suspend fun runInterceptors(): Any {
        // The loop re-checks index after each interceptor, because a nested proceed inside it may
        // already have finished the chain and set index to -1.
        while (index != -1) {
            if (index < interceptors.size) {
                val interceptor = interceptors[index]
                index++
                interceptor(this, subject)
                continue
            }
            index = -1
        }
        return subject
    }
}
