package garteto;

import android.view.View;
import android.widget.TextView;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.include_picker_title, the title row of a picker sheet: the title and the cancel
 * and confirm buttons. The layout binds no variables.
 */
public class PickerTitleBinding extends ViewDataBinding {
    public final TextView titleText;
    public final View cancelButton;
    public final View confirmButton;
    /** The title and the cancel and confirm buttons, as the units and time picker names them. */
    public final TextView title;
    public final View leftButton;
    public final View rightButton;
    public long dirtyFlags;

    public PickerTitleBinding(View root) {
        super(0, root, null);
        this.titleText = root.findViewById(R.id.title_text);
        this.cancelButton = root.findViewById(R.id.cancel_button);
        this.confirmButton = root.findViewById(R.id.confirm_button);
        this.title = titleText;
        this.leftButton = cancelButton;
        this.rightButton = confirmButton;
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
