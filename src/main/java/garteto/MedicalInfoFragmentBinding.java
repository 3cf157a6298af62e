/*
 * Data binding for a medical info screen layout with no bound variables. It maps eleven view slots
 * by id, hands ten of them to the base class, and tracks a single dirty bit under its own lock.
 * onFieldChange always returns false, so rebinds happen only through markDirty. Construction maps
 * the view tree, clears the root's tag, sets the root tag, and marks the binding dirty so the
 * first binding pass runs.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeCheckBox;
import com.ixrilix.common.component.theme.ThemeImageView;
import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpcnew.widget.ViewPagerHost;
import com.ixrilix.modules.medicalinfo.widget.MedicalInfoSearchWidget;

public final class MedicalInfoFragmentBinding extends WidgetBindingBase {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        // Maps view ids to slots. Slot 0 is the root and has no id entry, so the root plus slots 1
        // to 10 give the 11 slots passed to mapBindings.
        viewIdMap = new SparseIntArray();
        MedicalInfoFragmentBinding.viewIdMap.put(R.id.tv_title, 1);
        MedicalInfoFragmentBinding.viewIdMap.put(R.id.iv_title, 2);
        MedicalInfoFragmentBinding.viewIdMap.put(R.id.header_divider, 3);
        MedicalInfoFragmentBinding.viewIdMap.put(R.id.host_medical_info_old, 4);
        MedicalInfoFragmentBinding.viewIdMap.put(R.id.rv_medical_info_old, 5);
        MedicalInfoFragmentBinding.viewIdMap.put(R.id.cb_no_known_issue, 6);
        MedicalInfoFragmentBinding.viewIdMap.put(R.id.host_medical_info_new, 7);
        MedicalInfoFragmentBinding.viewIdMap.put(R.id.rv_medical_info_new, 8);
        MedicalInfoFragmentBinding.viewIdMap.put(R.id.widget_search_medical_info, 9);
        MedicalInfoFragmentBinding.viewIdMap.put(R.id.btn_cta, 10);
    }

    @Override
    public final void resetDirty() {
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
    public final void markDirty() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final int n2, final Object o) {
        return false;
    }

    public MedicalInfoFragmentBinding(final BindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding3.mapBindings(view, 11, null, viewIdMap));
    }

    private MedicalInfoFragmentBinding(final BindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not the id-table order: slot
        // 10 (btn_cta) goes first and slot 1 (tv_title) goes ninth. Each slot is cast to the type
        // expected at its position, so a layout that changes a view's type fails here with
        // ClassCastException.
        this(bindingComponent, view, (ThemeTextViewWithDrawable) bindings[10], (ThemeCheckBox) bindings[6], (ViewPagerHost) bindings[7], (ViewPagerHost) bindings[4], (ThemeImageView) bindings[2], (RecyclerView) bindings[8], (RecyclerView) bindings[5], (IxriLixTextView) bindings[1], (MedicalInfoSearchWidget) bindings[9]);
        ((View) bindings[0]).setTag(null);
        setRootTag(view);
        // Sets flag 1 and requests a rebind, so the binding is pending from the moment it is
        // created.
        markDirty();
    }

    public MedicalInfoFragmentBinding(final BindingComponent bindingComponent, final View view, final ThemeTextViewWithDrawable bndTitle, final ThemeCheckBox cbNoKnownIssue, final ViewPagerHost vpTop, final ViewPagerHost vpBottom, final ThemeImageView ivTitle, final RecyclerView rvMedicalInfoNew, final RecyclerView rvMedicalInfoOld, final IxriLixTextView btnCta, final MedicalInfoSearchWidget widgetSearchMedicalInfo) {
        super(bindingComponent, view, bndTitle, cbNoKnownIssue, vpTop, vpBottom, ivTitle, rvMedicalInfoNew, rvMedicalInfoOld, btnCta, widgetSearchMedicalInfo);
    }
}
