package garteto

import java.util.concurrent.atomic.AtomicInteger

/**
 * Runs [tasks] concurrently and, whenever every task has produced a value, passes [g] and the latest values to [f].
 */
suspend fun CoroutineScope.ParallelFetchCoroutine(
    tasks: Array<SuspendingTask>,
    f: HttpResponseSuspendLambda,
    g: FlowCollector
) {
    val UNSET: Any = AppUtils.UNSET
    if (tasks.isEmpty()) return
    // Each slot starts as UNSET, so a task that has not reported is distinguishable from one that
    // produced null.
    val results: Array<Any?> = Array<Any?>(tasks.size) { UNSET }
    // The buffer holds one value per task.
    val done = Channel<IndexedValue<Any>>(tasks.size)
    val pending = AtomicInteger(tasks.size)
    tasks.indices.forEach { index ->
        coroutine {
            try {
                done.send(IndexedValue(index, tasks[index]()))
            } finally {
                if (pending.decrementAndGet() == 0) done.close()
            }
        }
    }
    // Epoch in which each index last received a value
    val receivedValues = ByteArray(tasks.size)
    // Counts tasks with no value yet; f runs only once this reaches 0.
    var receivedCount = tasks.size
    var token: Byte = 0
    var value = done.receiveCatching().getOrNull()
    // The first epoch is 1, so the zero-filled receivedValues means no index has been seen yet.
    token++
    while (value != null) {
        // Drain buffered values until an index repeats within the current epoch
        do {
            val (index, newValue) = value!!
            val oldValue = results[index]
            results[index] = newValue
            if (oldValue === UNSET) {
                --receivedCount
            }
            // A second value for the same index ends the batch; it is already stored, so f sees
            // the latest.
            if (receivedValues[index] == token) {
                break
            }
            receivedValues[index] = token
            value = done.tryReceive().getOrNull()
        } while (value != null)
        // Every task has produced at least one value
        if (receivedCount == 0) {
            f(g, results)
        }
        token++
        value = done.receiveCatching().getOrNull()
    }
}
