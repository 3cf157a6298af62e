package garteto;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.dpc_qsds_fragment, the quantity / days supply picker of DpcQuantityDialogFragment:
 * the free-entry field, the option list and the message line. Each view is found by its id; the
 * layout binds no variables.
 */
public class DpcQsdsBinding extends ViewDataBinding {
    public final EditText searchField;
    public final RecyclerView resultList;
    public final TextView messageView;
    public long dirtyFlags;

    public DpcQsdsBinding(Object bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.searchField = root.findViewById(R.id.search_field);
        this.resultList = root.findViewById(R.id.result_list);
        this.messageView = root.findViewById(R.id.message_view);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No fields are observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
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
            // There is nothing to bind, so executing only clears the pending flags.
            this.dirtyFlags = 0L;
        }
    }
}
