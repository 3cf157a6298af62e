/*
 * Suspend block that calls load on the service of source, which must be a CmsSourceImpl, and
 * returns its result; both caseIndex values build copies that run the same steps.
 */
package garteto

class DataLoader(
    val source: CmsSource,
    continuation: Continuation<Any?>?,
    val caseIndex: Int
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    var label = 0

    override fun invoke(o: Any?, o1: Any?): Any? {
        return (create(o as CoroutineScope?, o1 as Continuation<Any?>?) as DataLoader).invokeSuspend(Unit)
    }

    override fun create(o: Any?, ma: Continuation<Any?>?): Continuation<Any?> {
        return when (caseIndex) {
            0 -> DataLoader(source, ma, 0)
            else -> DataLoader(source, ma, 1)
        }
    }

    override fun invokeSuspend(o: Any?): Any? {
        return when (label) {
            0 -> {
                ResultKt.throwOnFailure(o)
                label = 1
                (source as CmsSourceImpl).service.load(this)
            }
            // On resume a failure is rethrown; otherwise the loaded value is returned unchanged.
            1 -> {
                ResultKt.throwOnFailure(o)
                o
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
