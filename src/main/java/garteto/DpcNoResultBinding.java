/*
 * Resolves the no-result widget's five views once, through mapBindings with a five-slot array, and
 * keeps them as final fields for DpcNoResultWidget's code to fill. The layout has no variables, so
 * a binding pass has nothing to write. invalidateAll marks the binding dirty and asks for a
 * rebind, and executeBindings only clears the flag.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrilix.cpp.R;

/**
 * Binding of dpc_no_result_widget (DpcNoResultWidget): the clickable container with the icon, the
 * description, the sub-description and the error text. No bound variables.
 */
public final class DpcNoResultBinding extends ViewDataBinding {
    public static final SparseIntArray VIEWS_WITH_IDS;
    public final LinearLayout container;
    public final ImageView iconView;
    public final TextView descriptionText;
    public final TextView subDescriptionText;
    public final TextView errorText;
    public long dirtyFlags;

    static {
        // Slot 0 is the root container; the other views are found by id.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.icon_view, 1);
        VIEWS_WITH_IDS.put(R.id.description_text, 2);
        VIEWS_WITH_IDS.put(R.id.sub_description_text, 3);
        VIEWS_WITH_IDS.put(R.id.error_text, 4);
    }

    public DpcNoResultBinding(View view) {
        // Slot 0 takes the root and slots 1 to 4 take the views whose ids VIEWS_WITH_IDS maps to
        // them; the private constructor reads the slots by position.
        this(view, ViewDataBinding.mapBindings(view, 5, null, VIEWS_WITH_IDS));
    }

    private DpcNoResultBinding(View view, Object[] bindings) {
        super(0, view, null);
        this.container = (LinearLayout) bindings[0];
        this.iconView = (ImageView) bindings[1];
        this.descriptionText = (TextView) bindings[2];
        this.subDescriptionText = (TextView) bindings[3];
        this.errorText = (TextView) bindings[4];
        // -1 sets every dirty bit; invalidateAll below sets it back to 1, so a single pending pass
        // follows construction.
        this.dirtyFlags = -1L;
        // The root's tag is cleared once mapBindings has read it, and setRootTag stores this
        // binding on the view instead.
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
