/*
 * Computes a value from a supplier on the first getValue call and caches it. Double-checked
 * locking ensures that concurrent callers run the supplier at most once.
 */
package garteto;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class SynchronizedLazy implements kotlin.Lazy, Serializable {
    /**
     * Declared volatile so that the unlocked fast-path read in getValue sees a value fully
     * published by the thread that computed it.
     */
    public volatile Object _value;
    public Supplier initializer;
    public final Object lock;

    @Override
    public final boolean isInitialized() {
        return this._value != UninitializedMarker.INSTANCE;
    }

    @Override
    public final String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    public SynchronizedLazy(Supplier supplier) {
        Intrinsics.checkNotNullParameter(supplier, "initializer");
        this.initializer = supplier;
        // The marker value means "not computed"; isInitialized() compares against it, so no real result can be
        // mistaken for it.
        this._value = UninitializedMarker.INSTANCE;
        // Locks on the instance itself, so outside code that synchronizes on this object contends
        // with initialization.
        this.lock = this;
    }

    @Override
    public final Object getValue() {
        Object result;
        Object current = this._value;
        Object uninitialized = UninitializedMarker.INSTANCE;
        if (current != uninitialized) {
            return current;
        }
        Object lockObject = this.lock;
        synchronized (lockObject) {
            result = this._value;
            // Checked again inside the lock, because another thread may have finished
            // initialization between the first read and taking the lock.
            if (result == uninitialized) {
                Supplier supplier = this.initializer;
                Intrinsics.checkNotNull(supplier);
                this._value = result = supplier.invoke();
                // Clearing the supplier lets whatever it references be collected. If invoke
                // throws, _value stays the marker and the supplier is kept, so the next call tries
                // again.
                this.initializer = null;
            }
            return result;
        }
    }
}
