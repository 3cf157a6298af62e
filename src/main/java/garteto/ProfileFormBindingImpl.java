/*
 * Ties the content_transfer_a_prescription layout's views to ProfileFormBinding's fields, then
 * tracks whether a binding pass is pending. The constructor hands each view to the superclass and
 * registers the binding on the root. It then calls invalidateAll, which sets the dirty flag and
 * asks for a rebind. executeBindings clears the flag, so hasPendingBindings is true only between
 * those two calls. The flag is read and written under this object's lock.
 */
package garteto;

import android.view.View;

import android.widget.TextView;
import com.ixrilix.common.component.IxriLixEditText;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeCheckBox;
import com.ixrilix.common.component.theme.ThemeImageView;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.cpp.R;

/**
 * Binds R.layout.content_transfer_a_prescription to ProfileFormBinding: each view is found by its
 * id. The layout binds no variables, so a pass only clears the dirty flag.
 */
public final class ProfileFormBindingImpl extends ProfileFormBinding {
    /**
     * Only 1 (a pass is pending) or 0 (none) is ever written here.
     */
    public long dirtyFlags;

    public ProfileFormBindingImpl(BindingComponent bindingComponent, View root) {
        // Each lookup is cast to the type the superclass field expects; the last view is passed as
        // a plain View.
        super(bindingComponent, root,
                (ThemeCheckBox) root.findViewById(R.id.check_box),
                (ThemeTextView) root.findViewById(R.id.title_view),
                (TextView) root.findViewById(R.id.first_label),
                (TextView) root.findViewById(R.id.second_label),
                (ThemeImageView) root.findViewById(R.id.avatar_image),
                (TextView) root.findViewById(R.id.name_text),
                (TextView) root.findViewById(R.id.email_text),
                (IxriLixTextView) root.findViewById(R.id.phone_view),
                (TextView) root.findViewById(R.id.address_text),
                (TextView) root.findViewById(R.id.city_text),
                (TextView) root.findViewById(R.id.state_text),
                (TextView) root.findViewById(R.id.zip_text),
                (ThemeImageView) root.findViewById(R.id.status_image),
                (TextView) root.findViewById(R.id.date_text),
                (TextView) root.findViewById(R.id.time_text),
                (IxriLixEditText) root.findViewById(R.id.note_input),
                (ThemeButton) root.findViewById(R.id.save_button),
                (TextView) root.findViewById(R.id.error_text),
                root.findViewById(R.id.root_view));
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        // Called last, so the first pass is requested only after every field is set.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // The binding observes no fields, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Called outside the lock, after the flag is already set.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until the next executeBindings.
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
