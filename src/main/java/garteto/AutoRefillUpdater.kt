package garteto

import com.ixrilix.modules.autorefill.network.UpdateAutoRefillRequest
import com.ixrilix.modules.autorefill.network.UpdateAutoRefillResponse

/**
 * Sends the requests one at a time, awaiting each before the next starts. It keeps one wrapped
 * outcome per request, in request order, and then hands the whole list to callback through
 * ActionCoroutine.
 */
class AutoRefillUpdater(
    val requests: ArrayList<UpdateAutoRefillRequest>,
    val repository: AutoRefillViewModel,
    val callback: SubmitOrderResultHolder,
    continuation: ma1?
) : zg6(2, continuation), su2 {

    var results: MutableList<Any?>? = null
    var iterator: Iterator<UpdateAutoRefillRequest>? = null
    var label = 0
    /**
     * Scope given to m. It is kept so that requests started after a resume are launched in the
     * same scope.
     */
    var scope: Any? = null

    override fun f(o: Any?, o1: Any?): Any? {
        return (m(o as xc1?, o1 as ma1?) as AutoRefillUpdater).q(ux6.a)
    }

    override fun m(o: Any?, ma: ma1?): ma1 {
        val created = AutoRefillUpdater(requests, repository, callback, ma)
        created.scope = o
        return created
    }

    override fun q(o: Any?): Any? {
        val currentScope = scope as xc1?
        val suspended = yc1.COROUTINE_SUSPENDED
        var result = o
        val outcomes: MutableList<Any?>
        val iter: Iterator<UpdateAutoRefillRequest>
        // True when result holds the outcome of an awaited request.
        var hasOutcome: Boolean
        when (label) {
            0 -> {
                de3.j0(result)
                outcomes = ArrayList()
                iter = requests.iterator()
                hasOutcome = false
            }
            1 -> {
                iter = iterator!!
                outcomes = results!!
                de3.j0(result)
                hasOutcome = true
            }
            2 -> {
                de3.j0(result)
                return ux6.a
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Each turn first wraps the outcome just awaited, then starts the next request. With no
        // requests, the loop exits on its first turn and an empty list is passed on.
        while (true) {
            if (hasOutcome) {
                val observable = result as fo4
                val ioScheduler = bx5.a
                n01.y0("scheduler is null", ioScheduler)
                val subscribedOn = no4(observable, ioScheduler, 1)
                val mainScheduler = dk.a ?: throw NullPointerException("scheduler == null")
                val bufferSize = fn2.a
                // A non-positive buffer size throws before any observable is built.
                if (bufferSize <= 0) {
                    throw IllegalArgumentException(xa6.k(bufferSize, "bufferSize > 0 required but it was "))
                }
                val observedOn = lo4(subscribedOn, mainScheduler, bufferSize)
                // Emitted instead of an error.
                val fallback = UpdateAutoRefillResponse()
                // Each outcome emits the empty UpdateAutoRefillResponse instead of failing, so one
                // failed request does not break the list.
                outcomes.add(no4(observedOn, pu1(1, io4(fallback)), 0))
            }
            if (!iter.hasNext()) {
                break
            }
            val request = iter.next()
            val deferred = bl7.m(currentScope, null, AutoRefillCoroutine(repository, request, null, 11), 3)
            // Loop state is stored before awaiting, because the label 1 branch rebuilds the loop
            // from these fields.
            scope = currentScope
            results = outcomes
            iterator = iter
            label = 1
            result = deferred.u(this)
            if (result === suspended) {
                return suspended
            }
            hasOutcome = true
        }
        // Loads the dispatcher holder before the main dispatcher is read.
        ev1.a
        val mainDispatcher = xz3.a
        val block = ActionCoroutine(outcomes, callback, null, 2)
        // Fields are cleared before the last suspension, and label 2 then only returns.
        scope = null
        results = null
        iterator = null
        label = 2
        if (bl7.A0(mainDispatcher, block, this) === suspended) {
            return suspended
        }
        return ux6.a
    }
}
