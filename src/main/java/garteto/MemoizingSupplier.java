/*
 * Computes a value once from a delegate and returns the cached result afterwards, using
 * double-checked locking on the initialized flag; toString shows the delegate, or the cached value
 * once computed.
 */
package garteto;

import java.util.Objects;

public final class MemoizingSupplier implements ValueProvider2 {
    public volatile AppHolder delegate;
    /**
     * Written after value, so a reader that sees true also sees the value.
     */
    public volatile boolean initialized;
    public Object value;

    @Override
    public final Object get() {
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    ValueProvider2 supplier = this.delegate;
                    // Calling get before the delegate is set throws NullPointerException.
                    Objects.requireNonNull(supplier);
                    Object instance = supplier.get();
                    this.value = instance;
                    this.initialized = true;
                    // Dropping the delegate frees it once the value is cached; toString chooses
                    // its output by whether this field is null.
                    this.delegate = null;
                    return instance;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        Object obj;
        AppHolder delegate = this.delegate;
        if (delegate == null) {
            String valueAsString = String.valueOf(this.value);
            // The extra 25 characters cover the surrounding text, so a value of abc gives
            // Suppliers.memoize(<supplier that returned abc>).
            StringBuilder supplierWrapper = new StringBuilder(valueAsString.length() + 25);
            supplierWrapper.append("<supplier that returned ");
            supplierWrapper.append(valueAsString);
            supplierWrapper.append(">");
            obj = supplierWrapper.toString();
        } else {
            obj = delegate;
        }
        String obj2 = String.valueOf(obj);
        // The extra 19 characters cover the memoize prefix and the closing parenthesis.
        StringBuilder memoizingVariant = new StringBuilder(obj2.length() + 19);
        memoizingVariant.append("Suppliers.memoize(");
        memoizingVariant.append(obj2);
        memoizingVariant.append(")");
        return memoizingVariant.toString();
    }
}
