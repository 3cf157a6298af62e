/*
 * Wraps any object as the key of a KeyedResource, and one factory method wraps an accessibility
 * CollectionItemInfo this way. release does nothing. sync only acquires and releases the key's
 * monitor, so it waits while another thread holds that lock.
 */
package garteto;

import android.os.Handler;
import android.os.Looper;
import android.view.accessibility.AccessibilityNodeInfo;

public final class KeyedWrapper implements KeyedResource {
    public static KeyedWrapper instance;
    public final Object key;

    /**
     * The boolean is ignored, and the key is stored without the null check that the
     * single-argument constructor applies.
     */
    public KeyedWrapper(Object obj, boolean z) {
        this.key = obj;
    }

    public static KeyedWrapper obtainCollectionItemInfo(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean heading, boolean selected) {
        return new KeyedWrapper(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected), false);
    }

    @Override
    public void release() {
    }

    public void sync() {
        synchronized (this.key) {
            return;
        }
    }

    @Override
    public Object getKey() {
        return this.key;
    }

    public KeyedWrapper() {
        this.key = new Object();
        // The Handler is not stored in a field. This form keys the wrapper on a new Object
        // instance.
        new Handler(Looper.getMainLooper(), new MessageCallback(1, this));
    }

    public KeyedWrapper(Object obj) {
        NullChecks.checkParameter("key", obj);
        this.key = obj;
    }
}
