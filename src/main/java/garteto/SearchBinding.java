/*
 * Looks up the drug price search form's eight views by id once and tracks with a single dirty flag
 * whether a binding pass is pending. invalidateAll runs last in the constructor: it sets the flag
 * and calls requestRebind. executeBindings only clears the flag because there are no bound
 * expressions to evaluate.
 */
package garteto;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpcnew.widget.DpcNoResultWidget;

/**
 * Binds R.layout.fragment_drug_price_search_form. Each view is found by its id; the layout binds
 * no variables.
 */
public class SearchBinding extends ViewDataBinding {
    /**
     * Each field is filled by findViewById, so it is null when its id is absent from the inflated
     * root, and no field is checked for that here.
     */
    public final AutoCompleteTextView primaryInput;
    public final View loadingView;
    public final View leadingIcon;
    public final TextView secondaryInput;
    public final DpcNoResultWidget noResultView;
    public final View endIcon;
    public final View startIcon;
    public final View trailingIcon;
    public long dirtyFlags;

    public SearchBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.primaryInput = root.findViewById(R.id.primary_input);
        this.loadingView = root.findViewById(R.id.loading_view);
        this.leadingIcon = root.findViewById(R.id.leading_icon);
        this.secondaryInput = root.findViewById(R.id.secondary_input);
        this.noResultView = root.findViewById(R.id.no_result_view);
        this.endIcon = root.findViewById(R.id.end_icon);
        this.startIcon = root.findViewById(R.id.start_icon);
        this.trailingIcon = root.findViewById(R.id.trailing_icon);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        // The lock pairs this write with the read in hasPendingBindings, so a check from another
        // thread sees 1 until executeBindings resets it to 0.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
