/*
 * One flow collector whose behaviour is fixed by the constructor used. Kind 0 writes a computed
 * Boolean into a state holder, kind 1 forwards values once a predicate has failed, kind 2 reacts
 * to pages when a list holds several items, and kind 3 hands each value to hm7.L. The three state
 * fields hold different types for each kind, so b casts them to match kind.
 */
package garteto

class SuspendingOperator : em2<Any?> {
    @JvmField
    val kind: Int

    @JvmField
    val stateB: Any?

    @JvmField
    val stateC: Any?

    @JvmField
    val stateA: Any?

    constructor(stateA: uc4<*>, stateB: uc4<Boolean>, stateC: sw4) {
        kind = 2
        this.stateA = stateA
        this.stateB = stateB
        this.stateC = stateC
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun b(value: Any?) {
        when (kind) {
            // When enabled is false, the stored function is never called and false is written.
            0 -> {
                val enabled = value as Boolean
                val source = stateC as yt6
                (stateB as md5<Boolean>).value = if (enabled) {
                    ((stateA as uc4<*>).value as (Any?, Any?) -> Any?)(source.a.w(), source.d.value) as Boolean
                } else {
                    false
                }
            }
            // dk5.q is kept between calls: the value that first fails the predicate is itself
            // forwarded, and later values skip the predicate entirely.
            1 -> {
                // Drops values until the predicate fails once, then passes everything on.
                if ((stateB as dk5).q) {
                    (stateC as em2<Any?>).b(value)
                    return
                }
                val predicate = stateA as suspend (Any?) -> Any?
                if (!(predicate(value) as Boolean)) {
                    (stateB as dk5).q = true
                    (stateC as em2<Any?>).b(value)
                }
            }
            // A page sets the flag and passes page.c to sw4.i only while the list in stateA holds
            // more than one item; otherwise it is ignored.
            2 -> {
                val page = value as pc0
                if (((stateA as uc4<*>).value as List<*>).size > 1) {
                    (stateB as uc4<Boolean>).value = true
                    (stateC as sw4).i(page.c)
                }
            }
            else -> {
                val context = stateB as fc1
                val block = stateA as ys6
                hm7.L(context, value, stateC, block)
            }
        }
    }

    constructor(stateB: md5<Boolean>, stateC: yt6, stateA: uc4<*>) {
        kind = 0
        this.stateB = stateB
        this.stateC = stateC
        this.stateA = stateA
    }

    constructor(matched: dk5, downstream: em2<Any?>, predicate: Function2<Any?, Any?, Any?>) {
        kind = 1
        stateB = matched
        stateC = downstream
        stateA = predicate as SuspendLambda
    }

    /**
     * n01.G0(context) is computed once here and reused for every value sent through hm7.L.
     */
    constructor(downstream: em2<Any?>, context: fc1) {
        kind = 3
        stateB = context
        stateC = n01.G0(context)
        stateA = ys6(downstream, null, 1)
    }
}
