/*
 * Data binding for a friend request row with name, email, accept and decline views and a divider.
 * It binds no variables, so its dirty flag only tracks whether a rebind is pending.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.cpp.R;

public final class FriendRequestBinding extends ViewBindingBase {
    public long mDirtyFlags;
    /**
     * Maps the five view ids to slot indexes 1 to 5.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.name, 1);
        viewsWithIds.put(R.id.email, 2);
        viewsWithIds.put(R.id.decline, 3);
        viewsWithIds.put(R.id.accept, 4);
        viewsWithIds.put(R.id.divider, 5);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Flags a pending bind, then asks the binding framework to run it.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    /**
     * Passes the views straight to the base class without reading them.
     */
    public FriendRequestBinding(BindingComponent component, View root, RelativeLayout accept, RelativeLayout buttons, IxriLixTextView name, IxriLixTextView email) {
        super(component, root, accept, buttons, name, email);
    }
}
