/*
 * Lets one mutator hold the gate at a time. A new entry replaces the active one unless the active
 * one has higher priority, and the replaced entry's job is then cancelled.
 */
package garteto;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

public final class MutationGate {
    public final AtomicReference active = new AtomicReference<>(null);
    public final JobChild done = KoinHolder.newJob();

    public static final void tryMutate(MutationGate mutationGate, MutatorEntry mutatorEntry) {
        AtomicReference atomicReference = mutationGate.active;
        while (true) {
            MutatorEntry current = (MutatorEntry) atomicReference.get();
            // A compareTo result below zero means the newcomer ranks lower, so it is rejected with
            // CancellationException; an equal priority takes over.
            if (current != null && mutatorEntry.priority.compareTo(current.priority) < 0) {
                throw new CancellationException("Current mutation had a higher priority");
            }
            do {
                // The compare-and-set succeeds only if the slot still holds the entry read above.
                // The inner loop retries while the slot is unchanged, and any change sends control
                // back to recheck priority against the new holder.
                if (atomicReference.compareAndSet(current, mutatorEntry)) {
                    if (current != null) {
                        // The old job is cancelled only after the swap succeeds, so an entry whose
                        // job was cancelled is no longer in the slot.
                        current.job.cancel(new InterruptionException("Mutation interrupted", 0));
                    }
                    return;
                }
            } while (atomicReference.get() == current);
        }
    }
}
