package garteto;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.document.api.DocumentItem;

/**
 * Binds R.layout.document_item. Each view is found by its id. The variables are the row's document
 * (the adapter sets it, the row's click reads it) and whether the metadata shows; the adapter
 * writes the views itself.
 */
public class DocumentItemBinding extends ViewDataBinding {
    public final TextView tvUpdatedOn;
    /** The card (the row's root) and the divider under it; the documents screen's form card uses both. */
    public final View cardDocument;
    public final View viewDivider;
    public long dirtyFlags;
    public DocumentItem document;
    public boolean showMetadata;

    public DocumentItemBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.tvUpdatedOn = root.findViewById(R.id.tv_updated_on);
        this.cardDocument = root.findViewById(R.id.card_document);
        this.viewDivider = root.findViewById(R.id.view_divider);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public final void setItem(DocumentItem item) {
        this.document = item;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        requestRebind();
    }

    /** Shows or hides the divider under the card. */
    public final void setVisibleDivider(boolean visibleDivider) {
        this.viewDivider.setVisibility(visibleDivider ? View.VISIBLE : View.GONE);
    }

    public final void setShowMetadata(boolean showMetadata) {
        this.showMetadata = showMetadata;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        requestRebind();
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
