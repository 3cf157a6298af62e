package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.cpp.R;

/**
 * Binding for an item layout with no bindable variables, so all of its state is a single dirty
 * bit.
 */
public final class EobItemBinding extends SummaryCardBinding {
    public long mDirtyFlags;
    /**
     * Maps the three item text view ids to binding slots 1, 2 and 3.
     */
    public static final SparseIntArray viewIdMap;

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        // Sets the only dirty bit under the lock before calling m(), so hasPendingBindings() reports pending work
        // until executeBindings() clears it.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        this.m();
    }

    // Nothing is bound through expressions; only the dirty flags are cleared.
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    /** The mapper's form: slot 0 is the root, 1 to 3 the name, type and sub name texts. */
    public EobItemBinding(final View view) {
        this(view, mapBindings(view, 4, null, viewIdMap));
    }

    private EobItemBinding(final View view, final Object[] bindings) {
        this(view, (ConstraintLayout) bindings[0], (IxriLixTextView) bindings[1], (IxriLixTextView) bindings[3], (IxriLixTextView) bindings[2], null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public EobItemBinding(final View view, final ConstraintLayout constraintLayout, final IxriLixTextView ixriLixTextView, final IxriLixTextView ixriLixTextView2, final IxriLixTextView ixriLixTextView3, final BindingComponent bindingComponent) {
        super(view, constraintLayout, ixriLixTextView, ixriLixTextView2, ixriLixTextView3, bindingComponent);
    }

    static {
        (viewIdMap = new SparseIntArray()).put(R.id.tv_eob_item_name, 1);
        EobItemBinding.viewIdMap.put(R.id.tv_eob_item_type, 2);
        EobItemBinding.viewIdMap.put(R.id.tv_eob_item_sub_name, 3);
    }
}
