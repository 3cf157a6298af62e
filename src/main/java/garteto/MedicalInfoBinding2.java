package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputLayout;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.medical_info_search_widget: the search field (label around input), its search
 * and clear buttons, the separator and the divider text. Each view is found by its id; the layout binds no variables.
 */
public class MedicalInfoBinding2 extends BaseViewHolder2 {
    // Slot 0 is the root; the other views by id.
    private static final SparseIntArray VIEW_INDEX_MAP = new SparseIntArray();

    static {
        VIEW_INDEX_MAP.put(R.id.label, 1);
        VIEW_INDEX_MAP.put(R.id.input, 2);
        VIEW_INDEX_MAP.put(R.id.separator, 3);
        VIEW_INDEX_MAP.put(R.id.divder_txt, 4);
        VIEW_INDEX_MAP.put(R.id.button, 5);
        VIEW_INDEX_MAP.put(R.id.clear_button, 6);
    }

    public final TextInputLayout label;
    public final AutoCompleteTextView input;
    public final View separator;
    public final TextView divderTxt;
    public final ImageView button;
    public final ImageView clearButton;
    public long dirtyFlags;

    public MedicalInfoBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, BaseViewHolder2.mapBindings(root, 7, null, VIEW_INDEX_MAP));
    }

    private MedicalInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(0, root, bindingComponent);
        this.label = (TextInputLayout) bindings[1];
        this.input = (AutoCompleteTextView) bindings[2];
        this.separator = (View) bindings[3];
        this.divderTxt = (TextView) bindings[4];
        this.button = (ImageView) bindings[5];
        this.clearButton = (ImageView) bindings[6];
        // The layout tag has served to pick this class; the root keeps the binding instead.
        ((LinearLayout) bindings[0]).setTag(null);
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
