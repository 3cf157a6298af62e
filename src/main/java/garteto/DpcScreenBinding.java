/*
 * Binds a screen layout to its views and four included bindings: a static table tells mapBindings
 * which of 33 slots each include and view id fills, the constructors cast those slots into the
 * base class fields, and a word of dirty bits drives rebinding. Setters and field-change callbacks
 * OR bits into dirtyFlags and request a rebind; executeBindings takes and clears the bits, hands
 * the settings model to the toolbar binding when bit 0x10 or 0x20 is set, then flushes every
 * contained binding.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixrilix.common.component.LockedNestedScrollView;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeCircleProgressBar;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.modules.dpcnew.custom.MyAppBarLayout;
import com.ixrilix.modules.dpcnew.custom.MyCollapseLinearLayout;
import com.ixrilix.modules.dpcnew.widget.DpcMinPriceWidget;
import com.ixrilix.modules.dpcnew.widget.DpcNoResultWidget;
import com.ixrilix.modules.dpcnew.widget.DpcPreferredPharmacyWidget;
import com.ixrilix.modules.dpcnew.widget.DpcSearchCardWidget;
import com.ixrilix.modules.futurebenefits.FutureBenefitsView;

public final class DpcScreenBinding extends DpcHomeBinding {

    /**
     * Pending-change bits, read and written under this object's lock throughout this class: 0x1,
     * 0x2, 0x4 and 0x8 for local fields 0 to 3, 0x10 for the settings variable and 0x20 for a full
     * invalidation.
     */
    public long dirtyFlags;

    public static final IncludedLayouts sBinderMapping;

    public static final SparseIntArray idToViewIdMap;

    static {
        // Sized for 33 slots: slot 0 is the root, 1 to 4 host includes, 5 to 8 hold the included
        // bindings and 9 to 32 the id-mapped views; this count must match the 33 passed to
        // mapBindings.
        sBinderMapping = new IncludedLayouts(33);

        // Each call ties an include host slot to one included layout and the slot its binding
        // lands in; here host 1 receives the dpc_speciality_drug binding in slot 8, which the
        // private constructor casts to CoreBinding.
        sBinderMapping.setIncludes(1, new String[]{"dpc_speciality_drug"}, new int[]{8}, new int[]{com.ixrilix.cpp.R.layout.dpc_speciality_drug});

        sBinderMapping.setIncludes(2, new String[]{"expanded_dpc_local_price_widget"}, new int[]{5}, new int[]{com.ixrilix.cpp.R.layout.expanded_dpc_local_price_widget});

        sBinderMapping.setIncludes(3, new String[]{"dpc_local_price_collapsed"}, new int[]{6}, new int[]{com.ixrilix.cpp.R.layout.dpc_local_price_collapsed});

        sBinderMapping.setIncludes(4, new String[]{"skeleton_shimmer_layout"}, new int[]{7}, new int[]{com.ixrilix.cpp.R.layout.skeleton_shimmer_layout});

        idToViewIdMap = new SparseIntArray();

        // Maps view ids to slots 9 to 32; a new id needs its own unused slot, a larger slot count
        // and a matching cast in the private constructor.
        idToViewIdMap.put(com.ixrilix.cpp.R.id.widget_future_benefits, 9);

        idToViewIdMap.put(com.ixrilix.cpp.R.id.app_bar, 10);

        idToViewIdMap.put(com.ixrilix.cpp.R.id.collapsible_layout, 11);

        idToViewIdMap.put(com.ixrilix.cpp.R.id.widget_preferred_pharmacy, 12);

        idToViewIdMap.put(com.ixrilix.cpp.R.id.widget_min_price, 13);

        idToViewIdMap.put(com.ixrilix.cpp.R.id.sticky_layout, 14);

        idToViewIdMap.put(com.ixrilix.cpp.R.id.card_price_label, 15);

        idToViewIdMap.put(com.ixrilix.cpp.R.id.sticky_price, 16);

        idToViewIdMap.put(com.ixrilix.cpp.R.id.sticky_price_per_day, 17);

        idToViewIdMap.put(com.ixrilix.cpp.R.id.pharmacy_list_nested_scrollview, 18);

        idToViewIdMap.put(com.ixrilix.cpp.R.id.host_rv_pharmacy_list_clone, 19);

        idToViewIdMap.put(com.ixrilix.cpp.R.id.rv_pharmacy_list_clone, 20);

        idToViewIdMap.put(com.ixrilix.cpp.R.id.tv_no_preferred_pharmacy, 21);

        idToViewIdMap.put(com.ixrilix.cpp.R.id.tv_no_pharmacy, 22);

        idToViewIdMap.put(com.ixrilix.cpp.R.id.locked_scroll_view_container, 23);

        idToViewIdMap.put(com.ixrilix.cpp.R.id.cl_root_map, 24);

        idToViewIdMap.put(com.ixrilix.cpp.R.id.widget_search_card_map, 25);

        idToViewIdMap.put(com.ixrilix.cpp.R.id.vh_frame_map, 26);

        idToViewIdMap.put(com.ixrilix.cpp.R.id.frame_map, 27);

        idToViewIdMap.put(com.ixrilix.cpp.R.id.pb_search_here, 28);

        idToViewIdMap.put(com.ixrilix.cpp.R.id.cv_search_here, 29);

        idToViewIdMap.put(com.ixrilix.cpp.R.id.iv_map_expand, 30);

        idToViewIdMap.put(com.ixrilix.cpp.R.id.vh_pharmacy_map, 31);

        idToViewIdMap.put(com.ixrilix.cpp.R.id.rv_pharmacy_map, 32);

    }

    @Override
    public final void executeBindings() {
        // Copies and clears the flags in one locked step, so bits set by another thread after the
        // copy stay pending for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final StateHolder2 viewModel = this.viewModel;

        // Pass the view model on only when it (or everything) is dirty
        if ((dirtyFlags & 0x30L) != 0) {
            toolbarWidget.setViewModel(viewModel);
        }
        // The contained bindings are flushed on every pass, even when no bit of 0x30 is set; a
        // lone price change, for example, gives 0x1 & 0x30 = 0, skips setViewModel and still runs
        // these four.
        listAdapter.executePendingBindings();
        header.executePendingBindings();
        drugList.executePendingBindings();
        toolbarWidget.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (listAdapter.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (drugList.hasPendingBindings()) {
            return true;
        }
        if (toolbarWidget.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /** Sets the screen's settings variable (bit 0x10) and asks for a rebind, which hands it to the toolbar. */
    public final void setSettings(final StateHolder2 settings) {
        this.viewModel = settings;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags, dropping narrower bits, since 0x20 alone already
            // makes the next pass forward the view model (0x20 & 0x30 is non-zero).
            dirtyFlags = 0x20L;
        }
        // Invalidates each contained binding before the rebind request so each of them also has
        // work pending when the pass runs.
        listAdapter.invalidateAll();
        header.invalidateAll();
        drugList.invalidateAll();
        toolbarWidget.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        switch (localFieldId) {
            case 0
            :
                return onChangePriceModel(fieldId);
            case 1
            :
                return onChangeSearchModel(fieldId);
            case 2
            :
                return onChangeToolbarWidget(fieldId);
            case 3
            :
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    /**
     * Sets bit 0x1 and returns true only for fieldId 0; the two handlers below do the same with
     * bits 0x2 and 0x4.
     */
    public final boolean onChangePriceModel(final int fieldId) {
        switch (fieldId) {
            case 0
            :
                {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }
    public final boolean onChangeSearchModel(final int fieldId) {
        switch (fieldId) {
            case 0
            :
                {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }
    public final boolean onChangeToolbarWidget(final int fieldId) {
        switch (fieldId) {
            case 0
            :
                {
                    synchronized (this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
        }
        return false;
    }

    /**
     * Binds an inflated R.layout.dpc_local_price_fragment: the root (slot 0), the include hosts
     * (slots 1 to 4), their included bindings (5 to 8) and the views of idToViewIdMap.
     */
    public DpcScreenBinding(View root) {
        // mapBindings fills a 33-element array from the inflated root using the include table and
        // the id map; the private constructor then reads it slot by slot.
        this(root, mapBindings(root, 33, sBinderMapping, idToViewIdMap));
    }

    private DpcScreenBinding(View root, Object[] bindings) {
        // Each cast must match the view type in its slot; for example app_bar sits in slot 10 as
        // MyAppBarLayout and rv_pharmacy_map in slot 32 as a RecyclerView. Slots 2 and 4 are not
        // passed on and are only used below to clear tags.
        this(null, root, (MyAppBarLayout) bindings[10], (RelativeLayout) bindings[0], (ConstraintLayout) bindings[24],
                (MyCollapseLinearLayout) bindings[3], (CollapsedLocalPriceBinding) bindings[6],
                (CollapsingToolbarLayout) bindings[11], (CardView) bindings[29], (RelativeLayout) bindings[1],
                (CoreBinding) bindings[8], (AppCompatImageButton) bindings[30], (RelativeLayout) bindings[23],
                (ThemeCircleProgressBar) bindings[28], (LockedNestedScrollView) bindings[18], (DpcViewHolder) bindings[5],
                (RecyclerView) bindings[20], (RecyclerView) bindings[32], (ShimmerItemBinding) bindings[7],
                (RelativeLayout) bindings[14], (ThemeTextView) bindings[16], (IxriLixTextView) bindings[17],
                (DpcNoResultWidget) bindings[22], (DpcNoResultWidget) bindings[21], (FutureBenefitsView) bindings[9],
                (DpcMinPriceWidget) bindings[13], (DpcPreferredPharmacyWidget) bindings[12],
                (DpcSearchCardWidget) bindings[25]);
        // Clears the binding tags that mapBindings used to find the root and the include hosts.
        this.rootLayout.setTag(null);
        this.headerLayout.setTag(null);
        ((View) bindings[2]).setTag(null);
        this.collapseContainer.setTag(null);
        ((View) bindings[4]).setTag(null);
        // Links each included binding to this one as its container before the first invalidation.
        setContainedBinding(this.toolbarWidget);
        setContainedBinding(this.listAdapter);
        setContainedBinding(this.header);
        setContainedBinding(this.drugList);
        setRootTag(root);
        // Starts with flags 0x20, so the first pass hands the settings model to the toolbar
        // binding and flushes every included binding.
        invalidateAll();
    }

    public DpcScreenBinding(BindingComponent bindingComponent, View root, MyAppBarLayout appBarLayout,
            RelativeLayout relativeLayout, ConstraintLayout constraintLayout, MyCollapseLinearLayout collapseLinearLayout,
            CollapsedLocalPriceBinding collapsedLocalPrice, CollapsingToolbarLayout collapsingToolbarLayout,
            CardView cardView, RelativeLayout relativeLayout1, CoreBinding coreBinding, AppCompatImageButton imageButton,
            RelativeLayout relativeLayout2, ThemeCircleProgressBar progressBar, LockedNestedScrollView lockedScrollView,
            DpcViewHolder dpcViewHolder, RecyclerView recyclerView, RecyclerView recyclerView1,
            ShimmerItemBinding shimmerItem, RelativeLayout relativeLayout3, ThemeTextView themeTextView,
            IxriLixTextView textView, DpcNoResultWidget noResultWidget, DpcNoResultWidget noResultWidget1,
            FutureBenefitsView futureBenefitsView, DpcMinPriceWidget minPriceWidget,
            DpcPreferredPharmacyWidget preferredPharmacyWidget, DpcSearchCardWidget searchCardWidget) {
        // Passes every view and included binding straight to the base class chain, which declares
        // the fields used above such as rootLayout, toolbarWidget and viewModel.
        super(bindingComponent, root, appBarLayout, relativeLayout, constraintLayout, collapseLinearLayout,
                collapsedLocalPrice, collapsingToolbarLayout, cardView, relativeLayout1, coreBinding, imageButton,
                relativeLayout2, progressBar, lockedScrollView, dpcViewHolder, recyclerView, recyclerView1, shimmerItem,
                relativeLayout3, themeTextView, textView, noResultWidget, noResultWidget1, futureBenefitsView,
                minPriceWidget, preferredPharmacyWidget, searchCardWidget);
    }
}
