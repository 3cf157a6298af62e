/*
 * Data binding for a sheet layout holding a top sheet, an icon and two cards with text. It binds
 * no variables. The constructor maps ten view slots, passes the typed views to the base class and
 * requests a first rebind. The single dirty flag only records that a rebind is pending until
 * executeBindings clears it.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.ixrilix.common.component.theme.ThemeTextViewDrawableOnly;
import com.ixrilix.cpp.R;

public final class SearchSheetBinding extends CardBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each view id maps to its slot in the array that mapBindings returns; slot 0 is the root
        // view.
        sparseIntArray.put(R.id.top_sheet, 1);
        sparseIntArray.put(R.id.cl, 2);
        sparseIntArray.put(R.id.circle_view, 3);
        sparseIntArray.put(R.id.iv_icon, 4);
        sparseIntArray.put(R.id.cl_root, 5);
        sparseIntArray.put(R.id.cv_search_drug, 6);
        sparseIntArray.put(R.id.tv_search_drug, 7);
        sparseIntArray.put(R.id.cv_choose_prescription, 8);
        sparseIntArray.put(R.id.tv_choose_prescription, 9);
    }

    public SearchSheetBinding(BindingComponent bindingComponent, View view) {
        // Ten slots and no included layouts.
        this(bindingComponent, view, ViewDataBinding3.mapBindings(view, 10, null, sViewsWithIds));
    }

    private SearchSheetBinding(BindingComponent bindingComponent, View view, Object[] bindings) {
        // Views are passed in the base constructor's parameter order, not slot order; slot 3 comes
        // first, for example.
        this(bindingComponent, view, (View) bindings[3], (CardView) bindings[8], (CardView) bindings[6], (AppCompatImageView) bindings[4], (FrameLayout) bindings[1], (ThemeTextViewDrawableOnly) bindings[9], (ThemeTextViewDrawableOnly) bindings[7]);
        ((View) bindings[0]).setTag(null);
        setRootTag(view);
        // Sets the flag to 1 and requests the initial rebind.
        invalidateAllFlags();
    }

    public SearchSheetBinding(BindingComponent bindingComponent, View view, View view2, CardView cardView, CardView cardView2, AppCompatImageView appCompatImageView, FrameLayout frameLayout, ThemeTextViewDrawableOnly themeTextViewDrawableOnly, ThemeTextViewDrawableOnly themeTextViewDrawableOnly2) {
        super(bindingComponent, view, view2, cardView, cardView2, appCompatImageView, frameLayout, themeTextViewDrawableOnly, themeTextViewDrawableOnly2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no variables to bind, execution only clears the flag.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAllFlags() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are bound, so no change ever asks for a rebind.
        return false;
    }
}
