/*
 * Binds the letter list layout: it maps five views and wraps the included toolbar as a child
 * binding. It has no variables of its own, so every rebind only resets its dirty flag and forwards
 * to the toolbar. Construction runs in a fixed order: views are mapped, tags cleared and the
 * toolbar linked back to this binding before everything is marked dirty.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.cpp.R;

public final class LetterListBinding extends ListItemBinding {

    public static final IncludedLayouts INCLUDED_LAYOUTS;
    public static final SparseIntArray VIEW_ID_MAP;
    public final ToolbarBinding toolbarLayout;
    public long dirtyFlags;

    static {
        // Five slots; the container at index 1 holds the toolbar include, stored in slot 2.
        IncludedLayouts includedLayouts = new IncludedLayouts(5);
        INCLUDED_LAYOUTS = includedLayouts;
        includedLayouts.setIncludes(1,
                new String[]{"toolbar"},
                new int[]{2},
                new int[]{R.layout.toolbar});

        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        // Slots 3 and 4 hold the empty-state text and the recycler that are passed to the
        // superclass.
        sparseIntArray.put(R.id.tv_noletters, 3);
        sparseIntArray.put(R.id.rv_my_letter, 4);
    }

    public LetterListBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 5, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }

    private LetterListBinding(
            View view,
            Object[] args
    ) {
        super(null, view, (RecyclerView) args[4], (IxriLixTextView) args[3]);
        // -1 marks everything dirty until invalidateAll replaces it with 1.
        dirtyFlags = -1;
        ((RelativeLayout) args[0]).setTag(null);
        ((ConstraintLayout) args[1]).setTag(null);
        toolbarLayout = (ToolbarBinding) args[2];
        if (toolbarLayout != null) toolbarLayout.mContainingBinding = this;
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        toolbarLayout.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding is dirty or the toolbar still has work of its own.
            if (dirtyFlags != 0) return true;
        }
        if (toolbarLayout.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object o) {
        return false;
    }
}
