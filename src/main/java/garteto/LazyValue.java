package garteto;

import java.io.Serializable;

public final class LazyValue implements kotlin.Lazy, Serializable {
    public Supplier initializer;
    public Object value;

    @Override // kotlin.Lazy
    public final Object getValue() {
        if (this.value == UninitializedMarker.UNINITIALIZED) {
            Supplier supplier = this.initializer;
            this.value = supplier.invoke();
            // Drops the supplier after the first call so it can be collected; later calls return
            // the cached value.
            this.initializer = null;
        }
        return this.value;
    }

    @Override // kotlin.Lazy
    public final boolean isInitialized() {
        return this.value != UninitializedMarker.UNINITIALIZED;
    }

    @Override
    public final String toString() {
        // Checks isInitialized first, so toString never triggers initialization.
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
