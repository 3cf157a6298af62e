package garteto;

import android.util.SparseIntArray;
import android.view.View;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.dashboard.network.response.BenefitHighlight;

/**
 * Binds R.layout.dashboard_benefit_highlight: the benefit overview card (primaryListener) and the
 * Part D overview card (secondaryListener), included side by side. The expanded state (the Part D
 * check) shows one card and hides the other; the highlight, view model and title are handed on to
 * the cards. Dirty bits: 1 view model, 2 expanded state, 4 highlight, 8 title, 16 full rebind.
 */
public final class BenefitHighlightBindingImpl extends BenefitHighlightBindingBase {
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(3);
    public static final SparseIntArray VIEWS_WITH_IDS = null;
    public long dirtyFlags;

    static {
        INCLUDES.setIncludes(0, new String[]{"dashboard_benefit_overview", "dashboard_partd_benefit_overview"},
                new int[]{1, 2},
                new int[]{R.layout.dashboard_benefit_overview, R.layout.dashboard_partd_benefit_overview});
    }

    public BenefitHighlightBindingImpl(BindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private BenefitHighlightBindingImpl(BindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (DashboardBenefitHighlightHeaderBinding) bindings[1],
                (DashboardBenefitHighlightBodyBinding) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.primaryListener);
        setContainedBinding(this.secondaryListener);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setHighlightBinding(BenefitProgressViewModel highlightBinding) {
        this.mHighlightBinding = highlightBinding;
        markDirty(1L);
    }

    @Override
    public void setExpandedState(boolean expandedState) {
        this.mExpandedFlag = expandedState;
        markDirty(2L);
    }

    @Override
    public void bindBenefitHighlight(BenefitHighlight benefitHighlight) {
        this.mBenefitHighlight = benefitHighlight;
        markDirty(4L);
    }

    @Override
    public void setTitleText(String titleText) {
        this.mTitleText = titleText;
        markDirty(8L);
    }

    @Override
    public void clearBenefitHighlight() {
        bindBenefitHighlight(null);
    }

    private void markDirty(long flag) {
        synchronized (this) {
            this.dirtyFlags |= flag;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // The included cards observe their own fields.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 31L;
        }
        this.primaryListener.invalidateAll();
        this.secondaryListener.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.primaryListener.hasPendingBindings() || this.secondaryListener.hasPendingBindings();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BenefitHighlight highlight = this.mBenefitHighlight;
        if ((flags & 1L) != 0) {
            this.primaryListener.setViewModel(this.mHighlightBinding);
        }
        if ((flags & 2L) != 0) {
            // Part D members see the Part D card; the others the benefit overview card.
            this.primaryListener.getRoot().setVisibility(this.mExpandedFlag ? View.GONE : View.VISIBLE);
            this.secondaryListener.getRoot().setVisibility(this.mExpandedFlag ? View.VISIBLE : View.GONE);
        }
        if ((flags & 4L) != 0) {
            this.primaryListener.setBenefitHighlight(highlight);
            // The deductible bar shows the deductible; the TROOP bar its TROOP amount against the
            // deductible limit.
            this.secondaryListener.setBenefitOverview(highlight != null ? highlight.getPartDDeductible() : null);
            this.secondaryListener.setSecondLimit(highlight != null ? highlight.getPartDTROOP() : null);
            this.secondaryListener.setBenefitLimit(highlight != null ? highlight.getPartDDeductible() : null);
        }
        if ((flags & 8L) != 0) {
            this.secondaryListener.setTroopTitle(this.mTitleText);
        }
        this.primaryListener.executePendingBindings();
        this.secondaryListener.executePendingBindings();
    }
}
