/*
 * Data-binding holder for a layout with a drug description text view and a drug image list. It has
 * no bound variables, so its only state is a pending-rebind flag that invalidateAll sets and
 * executeBindings clears.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.cpp.R;

public final class DrugDescriptionBinding extends RecyclerBinding
{
    /**
     * Maps each of the two view ids to an index; these views are looked up by id rather than
     * through binding expressions.
     */
    public static final SparseIntArray sViewsWithIds;
    public long pendingFlags;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.tv_drug_description, 1);
        DrugDescriptionBinding.sViewsWithIds.put(R.id.rv_drug_image, 2);
    }
    
    public DrugDescriptionBinding(final BindingComponent bindingComponent, final View view, final RecyclerView recyclerView, final TextView textView) {
        super(bindingComponent, view, recyclerView, textView);
    }

    public DrugDescriptionBinding(final BindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, root.findViewById(R.id.rv_drug_image), root.findViewById(R.id.tv_drug_description));
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        // Sets the flag and requests the first rebind once the views and root tag are attached to
        // this binding.
        invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so executing only clears the flag that hasPendingBindings reports.
            this.pendingFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final int n2, final Object o) {
        // There are no observable fields, so any change notification is reported as not handled.
        return false;
    }
}
