/*
 * Binds a benefits dashboard card to its views and four included child bindings. The three setters
 * store a value, OR a dirty bit (16, 32 or 64), notify a property id and call m(); field-change
 * callbacks for observed slots 0-3 OR bits 1, 2, 4 or 8. executeBindings takes and clears the
 * flags under the lock, updates only the views whose mask overlaps that snapshot, then runs
 * pending bindings on the children. dirtyFlags is written under synchronized (this) everywhere
 * except the constructor.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixrilix.common.component.IxriLixCardView;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.modules.dashboard.network.response.BenefitHighlight;
import com.ixrilix.modules.dashboard.network.response.IndividualAndFamily;
import com.ixrilix.modules.dashboard.network.response.OtherPharmacyBenefitConsideration;

public final class BenefitsDashboardBinding extends DashboardBenefitHighlightHeaderBinding {
    /**
     * 17 is the number of binding slots (0-16), the same count passed to ViewDataBinding.mapBindings in the constructor.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(17);
    /**
     * Maps view ids that carry no binding tag to their slot in the bindings array; slots 12 to 16
     * are filled this way.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-work bits: 1, 2, 4 and 8 for observed fields, 16 showDeductible, 32
     * benefitHighlight, 64 view model, 128 full rebind.
     */
    public long dirtyFlags;

    static {
        // Each call names the parent slot (1, 2 or 3) that holds an included layout and the slots
        // its child bindings fill (8, then 11, then 9 and 10); the casts in the private
        // constructor read those same slots.
        sIncludes.setIncludes(1, new String[]{"dashboard_widget_header"}, new int[]{8},
                new int[]{com.ixrilix.cpp.R.layout.dashboard_widget_header});
        sIncludes.setIncludes(2, new String[]{"skeleton_shimmer_layout"}, new int[]{11},
                new int[]{com.ixrilix.cpp.R.layout.skeleton_shimmer_layout});
        sIncludes.setIncludes(3, new String[]{"benefit_progress_layout", "benefit_family_progress_layout"}, new int[]{9, 10},
                new int[]{com.ixrilix.cpp.R.layout.benefit_progress_layout,
                com.ixrilix.cpp.R.layout.benefit_family_progress_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixrilix.cpp.R.id.empty_msg, 12);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.benefits_group, 13);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.txt_individual_title, 14);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.divider3, 15);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.view_more, 16);
    }

    public BenefitsDashboardBinding(View view) {
        // mapBindings walks the view tree once and fills the 17 slots, and the private constructor
        // then picks views out by slot.
        this(view, ViewDataBinding.mapBindings(view, 17, sIncludes, sViewsWithIds));
    }

    private BenefitsDashboardBinding(View view, Object[] bindings) {
        // Argument order must match the superclass constructor; slot 1, the ConstraintLayout, is
        // not passed on and is only untagged below.
        super(null, view, (IxriLixCardView) bindings[0], (DashboardHeaderBinding) bindings[8], (LinearLayout) bindings[3], (View) bindings[5], (IxriLixTextView) bindings[12], (BenefitFamilyProgressLayoutBinding) bindings[10], (BenefitProgressLayoutBinding) bindings[9], (RelativeLayout) bindings[2], (ShimmerItemBinding) bindings[11], (IxriLixTextView) bindings[7], (ThemeTextView) bindings[6], (IxriLixTextView) bindings[4], (ThemeTextView) bindings[16]);
        this.dirtyFlags = -1L;
        // The tags were only needed by mapBindings to find these views.
        this.container.setTag(null);
        // Each included child that mapBindings produced is linked back to this binding through its
        // z field.
        if (this.otherPharmacyBenefitDeductible != null) {
            this.otherPharmacyBenefitDeductible.z = this;
        }
        this.resultCopayAmountMessageText.setTag(null);
        this.resultCopayPharmacyBenefitText.setTag(null);
        if (this.resultCopayWithoutDeductible != null) {
            this.resultCopayWithoutDeductible.z = this;
        }
        if (this.commonTwoPharmacyBenefitProgress != null) {
            this.commonTwoPharmacyBenefitProgress.z = this;
        }
        this.resultCopayAmountText.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        if (this.shimmerBenefitProgress != null) {
            this.shimmerBenefitProgress.z = this;
        }
        this.textBenefitDesc.setTag(null);
        this.textBenefitHeader.setTag(null);
        this.textNoBenefit.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view.
        setRootTag(view);
        // invalidateAll() replaces the -1 set above with 128 and marks every included binding before the first
        // pass.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Own flags are checked under the lock; the children are then asked in turn outside it,
        // and the first dirty one short-circuits.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.otherPharmacyBenefitDeductible.hasPendingBindings()) {
            return true;
        }
        if (this.commonTwoPharmacyBenefitProgress.hasPendingBindings()) {
            return true;
        }
        if (this.resultCopayWithoutDeductible.hasPendingBindings()) {
            return true;
        }
        if (this.shimmerBenefitProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so only bit 128 remains. executeBindings() still rebinds
            // everything, because every mask it tests (224, 160, 144, 128) contains 128.
            this.dirtyFlags = 128L;
        }
        // Children are invalidated too, so their views rebind when executeBindings calls their
        // executePendingBindings at the end.
        this.otherPharmacyBenefitDeductible.invalidateAll();
        this.commonTwoPharmacyBenefitProgress.invalidateAll();
        this.resultCopayWithoutDeductible.invalidateAll();
        this.shimmerBenefitProgress.invalidateAll();
        m();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int fieldId) {
        // i is the observed slot: 0, 1 and 2 go to helpers, slot 3 is handled here; an unknown
        // slot or a fieldId other than 0 returns false without marking. For example i=3 with
        // fieldId=0 sets bit 8 and returns true.
        if (i == 0) {
            return onFieldZeroChanged(fieldId);
        }
        if (i == 1) {
            return onFieldOneChanged(fieldId);
        }
        if (i == 2) {
            return onFieldTwoChanged(fieldId);
        }
        if (i != 3) {
            return false;
        }
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Snapshot and clear in one locked step, so a setter that runs during this pass marks bits
        // for the next pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Each bound value is read once so the whole pass works from one consistent set.
        Boolean showDeductible = this.mShowDeductible;
        BenefitHighlight benefitHighlight = this.mBenefitHighlight;
        BenefitProgressViewModel benefitProgressViewModel = this.mViewModel;
        boolean familyPhaseMissing = false;
        String familyPhaseText = null;
        IndividualAndFamily family;
        String familyPhase;
        String individualPhase;
        boolean individualPhaseMissing;
        IndividualAndFamily benefitSummary;
        int benefitVisibility;
        int individualVisibility;
        // 224 is 128|64|32: a full rebind, a new view model or a new highlight. A null highlight
        // leaves the consideration null, and every value below then falls back to null, 0 or
        // false.
        if ((dirty & 224) != 0) {
            OtherPharmacyBenefitConsideration consideration;
            if (benefitHighlight != null) {
                consideration = benefitHighlight.getOtherPharmacyBenefitConsideration();
            } else {
                consideration = null;
            }
            // 160 is 128|32: the phase values depend on the highlight but not on the view model,
            // so a view-model-only change takes the else branch below.
            if ((dirty & 160) != 0) {
                IndividualAndFamily individual;
                if (consideration != null) {
                    family = consideration.getFamily();
                    individual = consideration.getIndividual();
                } else {
                    family = null;
                    individual = null;
                }
                if (family != null) {
                    familyPhase = family.getPhase();
                } else {
                    familyPhase = null;
                }
                if (individual != null) {
                    individualPhase = individual.getPhase();
                } else {
                    individualPhase = null;
                }
                boolean individualMissing = individual == null;
                if ((dirty & 160) != 0) {
                    dirty |= individualMissing ? 2048L : 1024L;
                }
                // A null phase is recorded here so it can be swapped for fixed text further down.
                familyPhaseMissing = familyPhase == null;
                individualPhaseMissing = individualPhase == null;
                // An absent individual entry hides textNoBenefit with 8 (View.GONE); otherwise it
                // gets 0 (View.VISIBLE).
                individualVisibility = individualMissing ? 8 : 0;
                if ((dirty & 160) != 0) {
                    dirty |= familyPhaseMissing ? 512L : 256L;
                }
                if ((dirty & 160) != 0) {
                    dirty |= individualPhaseMissing ? 8192L : 4096L;
                }
            } else {
                familyPhaseMissing = false;
                individualVisibility = 0;
                individualPhaseMissing = false;
                family = null;
                familyPhase = null;
                individualPhase = null;
            }
            // The view model instance serves only as a null check; both values come from static
            // methods on the consideration, and without a view model the visibility stays 0 and
            // the summary null.
            if (benefitProgressViewModel != null) {
                benefitVisibility = BenefitProgressViewModel.getMarkerOffset(consideration);
                benefitSummary = BenefitProgressViewModel.pickBenefitSummary(consideration);
            } else {
                benefitVisibility = 0;
                benefitSummary = null;
            }
        } else {
            individualVisibility = 0;
            benefitVisibility = 0;
            individualPhaseMissing = false;
            benefitSummary = null;
            family = null;
            familyPhase = null;
            individualPhase = null;
        }
        String individualPhaseText;
        if ((dirty & 160) != 0) {
            // A missing phase shows as Deductible Met: with an individual phase of null and a
            // family phase of X, textNoBenefit reads Deductible Met and textBenefitDesc reads X.
            familyPhaseText = familyPhaseMissing ? "Deductible Met" : familyPhase;
            individualPhaseText = individualPhaseMissing ? "Deductible Met" : individualPhase;
        } else {
            individualPhaseText = null;
        }
        // Icon and header come from fixed resources, so they are set only on a full rebind, never
        // on ordinary setter changes.
        if ((dirty & 128) != 0) {
            this.otherPharmacyBenefitDeductible.setBenefitTitle(AppCompatResources.getDrawable(this.getRoot().getContext(), com.ixrilix.cpp.R.drawable.ic_benefit_overview));
            this.otherPharmacyBenefitDeductible.setBenefitHeader(this.getRoot().getResources().getString(com.ixrilix.cpp.R.string.benefits_overview));
        }
        // 144 is 128|16: the expand state follows showDeductible, which may be null.
        if ((dirty & 144) != 0) {
            this.otherPharmacyBenefitDeductible.setExpandAll(showDeductible);
        }
        // One visibility value is shared by three views; textBenefitDesc also gets its text from
        // the 160 block, so both masks touch it.
        if ((dirty & 224) != 0) {
            this.resultCopayPharmacyBenefitText.setVisibility(benefitVisibility);
            this.commonTwoPharmacyBenefitProgress.setResultData(benefitSummary);
            this.textBenefitDesc.setVisibility(benefitVisibility);
            this.textBenefitHeader.setVisibility(benefitVisibility);
        }
        // family may be null here and is passed on as is to the child.
        if ((dirty & 160) != 0) {
            this.resultCopayWithoutDeductible.setResultData(family);
            TextViewBindingAdapter.setText(this.textBenefitDesc, familyPhaseText);
            TextViewBindingAdapter.setText(this.textNoBenefit, individualPhaseText);
            this.textNoBenefit.setVisibility(individualVisibility);
        }
        // Children run last so the values just pushed into them are bound in this same pass.
        this.otherPharmacyBenefitDeductible.executePendingBindings();
        this.commonTwoPharmacyBenefitProgress.executePendingBindings();
        this.resultCopayWithoutDeductible.executePendingBindings();
        this.shimmerBenefitProgress.executePendingBindings();
    }

    @Override
    public final void setBenefitHighlight(BenefitHighlight benefitHighlight) {
        // The field is stored before the bit is set, so any pass that sees the bit also sees the
        // new value; bit 32 falls inside masks 224 and 160.
        this.mBenefitHighlight = benefitHighlight;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(6);
        m();
    }

    @Override
    public final void setShowDeductible(Boolean bool) {
        // Bit 16 only falls inside mask 144, so this updates the expand state alone.
        this.mShowDeductible = bool;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(36);
        m();
    }

    @Override
    public final void setViewModel(BenefitProgressViewModel benefitProgressViewModel) {
        // Bit 64 only falls inside mask 224, so this recomputes visibility and summary but not the
        // phase texts.
        this.mViewModel = benefitProgressViewModel;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(145);
        m();
    }

    /**
     * Slot 0 marks bit 1; like the other helpers it accepts only fieldId 0.
     */
    public final boolean onFieldZeroChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Slot 2 marks bit 4, not bit 2.
     */
    public final boolean onFieldTwoChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Slot 1 marks bit 2.
     */
    public final boolean onFieldOneChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }
}
