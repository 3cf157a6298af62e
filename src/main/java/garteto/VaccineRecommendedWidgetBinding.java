/*
 * Binds a layout whose only mapped view is a RecyclerView, holding it in a public field. The
 * binding has no variables, so its dirty flag only records that a rebind is pending, and executing
 * the bindings just clears it.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.vaccine_recommended_widget (VaccineRecommendedWidget): the horizontal list whose
 * two pages are a vaccine's card and its actions. It has no variables.
 */
public final class VaccineRecommendedWidgetBinding extends BaseViewHolder2 {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Maps recycler_view to slot 1 of the array mapBindings fills, so the private constructor
        // reads the list from index 1 and treats index 0 as the root.
        viewIdMap.put(R.id.recycler_view, 1);
    }

    public final RecyclerView recyclerView;

    /** Only the full rebind bit; executeBindings clears it. */
    public long dirtyFlags = -1L;

    public VaccineRecommendedWidgetBinding(View root) {
        // Asks mapBindings for two slots: the root plus the one mapped view.
        this(root, ViewDataBinding.mapBindings(root, 2, null, viewIdMap));
    }

    private VaccineRecommendedWidgetBinding(View root, Object[] bindings) {
        super(0, root, null);
        this.recyclerView = (RecyclerView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag to 1 so that hasPendingBindings reports true until executeBindings
            // resets it to 0.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
