package garteto;

/**
 * Holds bit flags in a single atomic int. combine always returns null here.
 */
public abstract class FlagHolder3 implements FlagCombiner {
    public final AtomicFlags flags = new AtomicFlags(0);

    @Override
    public qc6 combine(qc6 first, qc6 second, qc6 parent) {
        return null;
    }

    /**
     * True when any bit of mask is set, not only when all are. A mask of 0 always gives false.
     */
    public final boolean hasFlags(int mask) {
        return (mask & this.flags.get()) != 0;
    }

    // Sets the mask bits atomically unless one of them is already set
    public final void addFlags(int mask) {
        int v;
        // Retries if another thread changed the flags between the read and the swap.
        do {
            v = this.flags.get();
            if ((v & mask) != 0) {
                return;
            }
        } while (!this.flags.compareAndSet(v, v | mask));
    }
}
