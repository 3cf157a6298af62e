package garteto;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.myletter.model.DrugDocumentData;

/**
 * Binds R.layout.inflate_my_letter_item: one variable, the letter row's document (the adapter sets
 * it, the row's click reads it), whose name (a section's title or the letter's drug) the row shows.
 */
public class InflateMyLetterItemBinding extends ViewDataBinding {
    public DrugDocumentData document;
    public final TextView documentView;
    public long dirtyFlags;

    public InflateMyLetterItemBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.documentView = root.findViewById(R.id.document);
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
        DrugDocumentData item;
        synchronized (this) {
            this.dirtyFlags = 0L;
            item = this.document;
        }
        BindingAdapters.setText(this.documentView, item != null ? item.getDrugName() : null);
    }
}
