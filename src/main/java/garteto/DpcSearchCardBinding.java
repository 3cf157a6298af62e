package garteto;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.dpc_search_card_widget, the drug search card: its container (the root), the
 * drug name and the search, filter, map and list icons. Each view is found by its id; the layout
 * binds no variables.
 */
public class DpcSearchCardBinding extends BaseViewHolder2 {
    public final View searchContainer;
    public final TextView drugNameView;
    public final AppCompatImageView searchIcon;
    public final AppCompatImageView filterIcon;
    public final AppCompatImageView mapIcon;
    public final AppCompatImageView listIcon;
    public long dirtyFlags;

    public DpcSearchCardBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.searchContainer = root;
        this.drugNameView = root.findViewById(R.id.tv_drug_name);
        this.searchIcon = root.findViewById(R.id.iv_search);
        this.filterIcon = root.findViewById(R.id.iv_filter);
        this.mapIcon = root.findViewById(R.id.iv_map);
        this.listIcon = root.findViewById(R.id.iv_list);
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
