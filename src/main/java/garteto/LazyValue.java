/*
 * Lazily computes a value once from a Supplier and caches it, using a private sentinel object to
 * mark the not-yet-computed state.
 */
package garteto;

import java.io.Serializable;

public final class LazyValue implements kotlin.Lazy, Serializable {
    /** The value a lazy holds before its first read (kotlin.UNINITIALIZED_VALUE's role). */
    private static final Object UNINITIALIZED = new Object();

    public Supplier initializer;
    /**
     * A distinct private object as the sentinel lets a supplier return null and still count as
     * initialized.
     */
    public Object value = UNINITIALIZED;

    public LazyValue(Supplier initializer) {
        this.initializer = initializer;
    }

    @Override // kotlin.Lazy
    public final Object getValue() {
        if (this.value == UNINITIALIZED) {
            Supplier supplier = this.initializer;
            this.value = supplier.invoke();
            // Dropping the supplier after success frees what it references; if invoke throws,
            // value stays unset and the supplier is kept, so the next read tries again.
            this.initializer = null;
        }
        return this.value;
    }

    @Override // kotlin.Lazy
    public final boolean isInitialized() {
        return this.value != UNINITIALIZED;
    }

    @Override
    public final String toString() {
        // Does not force computation; an uninitialized lazy prints a fixed message.
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
