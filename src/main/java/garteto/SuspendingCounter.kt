/*
 * Wraps a lock-like job, a counter read through an AtomicInteger, and a fixed TransformingFlow.
 * execute waits for the job before running the block, and collectIf runs it without waiting.
 */
package garteto

import java.util.concurrent.atomic.AtomicInteger

internal class SuspendingCounter(s: String) : SuspendFlow {

    private val job = newLock()
    private val counter = SupportAdapter(14)
    private val flow: TransformingFlow = TransformingFlow(DashboardLoadBlock(2, null, 25))

    override suspend fun execute(block: SuspendAction): Any? {
        val job = this.job
        // execute suspends here until the job is started, and the finally block disposes it even
        // when the block throws.
        job.awaitStart()
        return try {
            block.run()
        } finally {
            job.dispose(null)
        }
    }

    override suspend fun getCount(): Int =
        (counter.target as AtomicInteger).get()

    override suspend fun increment(): Int =
        (counter.target as AtomicInteger).incrementAndGet()

    override fun getFlow(): SuspendingTask = flow

    // Runs the block with whether the lock was taken; releases it only in that case.
    override suspend fun collectIf(block: LockResultAction): Any? {
        val job = this.job
        // The block runs whether or not the job was active.
        val active = job.isActive()
        return try {
            block.run(active)
        } finally {
            if (active) job.dispose(null)
        }
    }
}
