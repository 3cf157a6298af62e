/*
 * Forwards most of its overrides to g.b and keeps its own state: the constructor values a, b and
 * c, a set e of ComposerImpl entries added through o, and a set d of sets added through n, created
 * on first use. Removing one entry through s, or all of them through u, also takes that entry's c
 * value out of every set in d. r raises g.A by one and c lowers it.
 */
package garteto

import java.util.HashSet
import java.util.LinkedHashSet

class CompositionContextImpl(
    val g: ComposerImpl,
    val a: Long,
    val b: Boolean,
    c: Boolean,
    fx: fx2
) : z41() {

    var d: HashSet<MutableSet<Any?>>? = null
    val e: LinkedHashSet<ComposerImpl> = LinkedHashSet()
    val f: ww4 = ww4(qz4.t, ka2.N)
    val c: Boolean = c

    override fun a(e: e51, su: Function2<*, *, *>) {
        g.b.a(e, su)
    }

    override fun b(e: e51, nj: nj2, su: Function2<*, *, *>): oc4 = g.b.b(e, nj, su)

    override fun c() {
        g.A -= 1
    }

    override fun d(): Boolean = g.b.d()

    override fun e(): Boolean = b

    override fun f(): Boolean = c

    override fun g(): Long = a

    override fun h(): y41 = g.h

    override fun i(): rz4 = f.getValue() as rz4

    override fun j(): fc1 = g.b.j()

    override fun k(e: e51) {
        g.b.k(g.h)
        g.b.k(e)
    }

    override fun l(qa: qa4): pa4 = g.b.l(qa)

    override fun m(e: e51, nj: nj2, oc: oc4): oc4 = g.b.m(e, nj, oc)

    override fun n(set: MutableSet<Any?>) {
        // d stays null until the first n call, and s and u skip the set cleanup while it is null.
        var set_ = d
        if (set_ == null) {
            set_ = HashSet()
            d = set_
        }
        set_.add(set)
    }

    override fun o(q: ComposerImpl) {
        e.add(q)
    }

    override fun p(ii: ii5) {
        g.b.p(ii)
    }

    override fun q(e: e51) {
        g.b.q(e)
    }

    override fun r() {
        g.A += 1
    }

    override fun s(q: ComposerImpl) {
        d?.forEach { set: MutableSet<Any?> ->
            set.remove(q.c)
        }
        e.remove(q)
    }

    override fun t(e: e51) {
        g.b.t(e)
    }

    fun u() {
        if (e.isNotEmpty()) {
            val sets = d
            if (sets != null) {
                for (q: ComposerImpl in e) {
                    sets.forEach { set: MutableSet<Any?> ->
                        set.remove(q.c)
                    }
                }
            }
            // e is cleared only when it had entries; d keeps its sets, now without those c values.
            e.clear()
        }
    }
}
