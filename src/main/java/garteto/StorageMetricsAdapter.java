/*
 * Singleton encoder with one field descriptor named storageMetrics, built with an unmodifiable
 * property map from af5 and xy(1). a casts its value to ix2 and its writer to vn4, then writes the
 * value's a field under that descriptor.
 */
package garteto;

import java.io.IOException;
import java.util.HashMap;

public final class StorageMetricsAdapter implements un4 {
    public static final th2 storageMetricsDescriptor;
    public static final StorageMetricsAdapter INSTANCE = new StorageMetricsAdapter();

    static {
        final HashMap map = StringFormatter.newPropertyMap(af5.class, new xy(1));
        storageMetricsDescriptor = new th2("storageMetrics", StringFormatter.unmodifiableCopy(map));
    }

    @Override
    public final void a(final Object o, final Object o2) throws IOException {
        ((vn4) o2).a(StorageMetricsAdapter.storageMetricsDescriptor, ((ix2) o).a);
    }


}
