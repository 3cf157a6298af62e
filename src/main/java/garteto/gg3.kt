package garteto

// A node kept in a job's state; disposing it takes it out of that job's state or node list.
abstract class gg3 : eu3(), mv1, ba3 {
    lateinit var job: kg3

    open val parent: dg3 get() = job

    override fun d(): Boolean = true

    override fun e(): ej4? = null

    /**
     * Returns once this node is out of the owner job's state. It retries when a compare-and-set
     * loses to a concurrent change.
     */
    override fun a() {
        val owner = job
        while (true) {
            val stateUpdater = kg3.q
            val state = stateUpdater.get(owner)
            if (state !is gg3) {
                if (state is ba3 && state.e() != null) {
                    // The job keeps a node list: unlink this node from it
                    while (true) {
                        val nextUpdater = eu3.q
                        val next = nextUpdater.get(this)
                        // The successor is already a removal marker, so this node was removed
                        // before.
                        if (next is yl5) {
                            return
                        }
                        // A node linked to itself is not in any list, so there is nothing to
                        // unlink.
                        if (next === this) {
                            return
                        }
                        val nextNode = next as eu3
                        val removedRefUpdater = eu3.s
                        // One removal marker is created per successor and stored on it, so every
                        // removal of that successor reuses it.
                        var removed = removedRefUpdater.get(nextNode) as yl5?
                        if (removed == null) {
                            removed = yl5(nextNode)
                            removedRefUpdater.set(nextNode, removed)
                        }
                        do {
                            // Retries only while the successor is unchanged. Otherwise it re-reads
                            // next and starts again.
                            if (nextUpdater.compareAndSet(this, next, removed)) {
                                nextNode.f()
                                return
                            }
                        } while (nextUpdater.get(this) === next)
                    }
                }
                return
            }
            // The state is a different single node, so this node is not part of it.
            if (state !== this) {
                return
            }
            // This node is the job's whole state: reset it to the empty state
            val emptyState = i
            // If another thread changed the state first, the outer loop re-checks it from the
            // start.
            do {
                if (stateUpdater.compareAndSet(owner, state, emptyState)) {
                    return
                }
            } while (stateUpdater.get(owner) === state)
        }
    }

    abstract fun k(): Boolean

    abstract fun l(cause: Throwable?)

    override fun toString() = "${this::class.java.simpleName}@${I(this)}[job@${I(job)}]"
}
