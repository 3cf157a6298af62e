/*
 * The constructor finds the title, cancel and save views once and exposes them as fields. The flag
 * cycle only marks and clears a pending pass, since executeBindings writes nothing.
 */
package garteto;

import android.view.View;
import android.widget.TextView;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.include_picker_title where a picker includes it: the title, and the cancel and
 * save buttons (the layout's confirm_button). The layout binds no variables.
 */
public class IncludePrescriptionSortBinding extends ViewDataBinding {
    public final TextView titleText;
    public final View cancelButton;
    public final View saveButton;
    public long dirtyFlags;

    public IncludePrescriptionSortBinding(View root) {
        super(0, root, null);
        this.titleText = root.findViewById(R.id.title_text);
        this.cancelButton = root.findViewById(R.id.cancel_button);
        // The save field is the view with id confirm_button. A field is null if the included
        // layout lacks its id.
        this.saveButton = root.findViewById(R.id.confirm_button);
        // Clearing the layout tag lets the root hold this binding instead, so the root maps back
        // to it.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No fields are observed, so a change never asks for a rebind.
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
            this.dirtyFlags = 0L;
        }
    }
}
