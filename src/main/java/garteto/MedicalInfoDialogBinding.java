/*
 * Binding for the medical info dialog layout, with no bound variables. executeBindings only clears
 * the dirty flag, and onFieldChange ignores every change. The constructor maps 19 view slots,
 * passes seven of those views plus the root to the parent, clears the root's tag and requests a
 * rebind. mDirtyFlags is the only state, and it is read and written under the object's lock.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.medicalinfo.widget.MedicalInfoOverviewWidget;

public final class MedicalInfoDialogBinding extends MedicalInfoBinding {
    /**
     * Maps each view id to its slot in the array from mapBindings. Slot 0 is the root
     * RelativeLayout, so ids start at 1 and the array holds 19 entries.
     */
    public static final SparseIntArray VIEW_INDEX_MAP = new SparseIntArray();
    /**
     * Starts at -1, with every bit set, so the binding counts as pending until the constructor's
     * requestRebind sets it to 1 and a later executeBindings clears it.
     */
    public long mDirtyFlags = -1;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no variables to write, so a binding pass only marks the binding clean.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are tracked, so no change ever marks the binding dirty.
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    static {
        VIEW_INDEX_MAP.put(R.id.progress_bar, 1);
        VIEW_INDEX_MAP.put(R.id.tv_title, 2);
        VIEW_INDEX_MAP.put(R.id.iv_close, 3);
        VIEW_INDEX_MAP.put(R.id.tv_description, 4);
        VIEW_INDEX_MAP.put(R.id.header_divider, 5);
        VIEW_INDEX_MAP.put(R.id.nested_scroll_view, 6);
        VIEW_INDEX_MAP.put(R.id.cl_content_root, 7);
        VIEW_INDEX_MAP.put(R.id.cv_empty_medical_info, 8);
        VIEW_INDEX_MAP.put(R.id.tv_empty, 9);
        VIEW_INDEX_MAP.put(R.id.iv_empty, 10);
        VIEW_INDEX_MAP.put(R.id.tv_empty_description, 11);
        VIEW_INDEX_MAP.put(R.id.widget_allergy, 12);
        VIEW_INDEX_MAP.put(R.id.center_divider, 13);
        VIEW_INDEX_MAP.put(R.id.widget_health_condition, 14);
        VIEW_INDEX_MAP.put(R.id.bottom_divider, 15);
        VIEW_INDEX_MAP.put(R.id.cv_cta, 16);
        VIEW_INDEX_MAP.put(R.id.tv_cancel, 17);
        VIEW_INDEX_MAP.put(R.id.tv_yes_save, 18);
    }

    public MedicalInfoDialogBinding(View view) {
        this(view, BaseViewHolder2.mapBindings(view, 19, null, VIEW_INDEX_MAP));
    }

    private MedicalInfoDialogBinding(View view, Object[] objArr) {
        // The slots follow VIEW_INDEX_MAP: 13 is the center divider, 8 the empty card, 3 the close
        // icon, 17 cancel, 18 yes/save, 12 the allergy widget and 14 the health-condition widget.
        super(null, view, (View) objArr[13], (ConstraintLayout) objArr[8], (AppCompatImageView) objArr[3], (IxriLixTextView) objArr[17], (ThemeTextView) objArr[18], (MedicalInfoOverviewWidget) objArr[12], (MedicalInfoOverviewWidget) objArr[14]);
        ((RelativeLayout) objArr[0]).setTag(null);
        setRootTag(view);
        requestRebind();
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            // The flag is set before the bindings are scheduled (m) so hasPendingBindings reports
            // true until executeBindings clears it.
            this.mDirtyFlags = 1L;
        }
        m();
    }
}
