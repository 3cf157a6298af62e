/*
 * Finds the view that should receive an unhandled key event. dispatchUnhandled() descends only
 * through views recorded in keyListenerMap and tries children before the view itself. It returns
 * the first view found whose tag_unhandled_key_listeners list is non-empty, or null when none
 * qualifies.
 */
package garteto;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.ixrilix.cpp.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class UnhandledKeyDispatcher {
    public static final ArrayList unhandledListeners = new ArrayList();
    public WeakHashMap keyListenerMap;
    public SparseArray viewTagMap;
    public WeakReference rootViewRef;

    public final View dispatchUnhandled(View view) {
        WeakHashMap weakHashMap = this.keyListenerMap;
        boolean z = false;
        // A null map or an unrecorded view ends the search at that view with null.
        if (weakHashMap != null && weakHashMap.containsKey(view)) {
            z = true;
        }
        if (z) {
            View targetView;
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                // Children are tried from the last index down, so a later child wins over an
                // earlier one.
                for (int index = group.getChildCount() - 1; index >= 0; index--) {
                    targetView = dispatchUnhandled(group.getChildAt(index));
                    if (targetView != null) {
                        return targetView;
                    }
                }
            }
            ArrayList arrayList = (ArrayList) view.getTag(R.id.tag_unhandled_key_listeners);
            if (arrayList != null) {
                int index = arrayList.size() - 1;
                if (index >= 0) {
                    // getClass() throws NullPointerException if the last listener entry is null.
                    // The view is returned without any listener being invoked.
                    arrayList.get(index).getClass();
                    return view;
                }
            }
        }
        return null;
    }
}
