/*
 * Data binding for the medical info screen layout with no bound variables: its only state is a
 * dirty flag that invalidateAll sets before asking for a rebind, hasPendingBindings reads, and
 * clearDirtyFlags resets, all under a lock on the binding itself. The constructor hands every view
 * to the base class.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeCircleProgressBar;
import com.ixrilix.modules.medicalinfo.widget.MedicalInfoWidget;

public final class MedicalInfoBinding3 extends MedicalInfoBindingBase {
    /**
     * Maps the sixteen layout view ids to indexes 1 to 16; filled once by the static initializer.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * 0 means clean and 1 means a full rebind is due; no other values are written.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.ixrilix.cpp.R.id.progress_bar, 1);
        sparseIntArray.put(com.ixrilix.cpp.R.id.nested_scroll_view, 2);
        sparseIntArray.put(com.ixrilix.cpp.R.id.cl_content_root, 3);
        sparseIntArray.put(com.ixrilix.cpp.R.id.cv_empty_medical_info, 4);
        sparseIntArray.put(com.ixrilix.cpp.R.id.tv_empty, 5);
        sparseIntArray.put(com.ixrilix.cpp.R.id.iv_empty, 6);
        sparseIntArray.put(com.ixrilix.cpp.R.id.tv_empty_description, 7);
        sparseIntArray.put(com.ixrilix.cpp.R.id.cv_allergy, 8);
        sparseIntArray.put(com.ixrilix.cpp.R.id.widget_allergy, 9);
        sparseIntArray.put(com.ixrilix.cpp.R.id.cv_health_condition, 10);
        sparseIntArray.put(com.ixrilix.cpp.R.id.widget_health_condition, 11);
        sparseIntArray.put(com.ixrilix.cpp.R.id.cv_terms, 12);
        sparseIntArray.put(com.ixrilix.cpp.R.id.iv_terms, 13);
        sparseIntArray.put(com.ixrilix.cpp.R.id.tv_terms, 14);
        sparseIntArray.put(com.ixrilix.cpp.R.id.cl_submit, 15);
        sparseIntArray.put(com.ixrilix.cpp.R.id.btn_submit, 16);
    }

    /**
     * Resetting to zero makes hasPendingBindings report false until the next invalidateAll.
     */
    @Override
    public final void clearDirtyFlags() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    /**
     * Every call replaces the flags with 1 rather than adding bits, then requests the rebind
     * outside the lock.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns false for every field, since this layout tracks no observable fields.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object source) {
        return false;
    }

    /**
     * The view arguments go to the base class unchanged and in the same order.
     */
    public MedicalInfoBinding3(BindingComponent bindingComponent, View view, ThemeButton themeButton, ConstraintLayout constraintLayout, ConstraintLayout contentRoot, ConstraintLayout emptyInfoLayout, NestedScrollView nestedScrollView, ThemeCircleProgressBar themeCircleProgressBar, IxriLixTextView ixriLixTextView, MedicalInfoWidget medicalInfoWidget, MedicalInfoWidget healthConditionWidget) {
        super(bindingComponent, view, themeButton, constraintLayout, contentRoot, emptyInfoLayout, nestedScrollView, themeCircleProgressBar, ixriLixTextView, medicalInfoWidget, healthConditionWidget);
    }
}
