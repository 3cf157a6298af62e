/*
 * Setters record a value in a field and OR a bit into dirtyFlags, then ask for a rebind;
 * executeBindings later takes and clears those bits in one step and runs only the blocks whose
 * bits are set. ALL, set by invalidateAll, makes every block run. invalidateAll also invalidates
 * the four included bindings, and each pass flushes them, so values handed to them here are
 * applied in the same pass. Methods like hidePanels, hideLoading and hideResults are shorthand for
 * several setters, while hideDetails and bindDetails touch the detail panel directly and apply at
 * once.
 */
package garteto;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.PharmacyLocateResult;

/**
 * Binds R.layout.fragment_pharmacy_dpc to PharmacyResultsBinding: each view is found by its id and
 * each included layout gets its own binding (the drug search bar, the drug price card, the quantity
 * and days footer and the selected pharmacy item), as the screen's earlier binding laid them out.
 * A pass shows the drug card and the pharmacy card by their flags, the search bar's progress by the
 * loading flags and the status text by the no-result flag, and hands the pharmacy, its states and
 * the drug price row to the included bindings.
 */
public final class PharmacyResultsBindingImpl extends PharmacyResultsBinding {
    /**
     * Bits of pending work, read and written only under synchronized(this); executeBindings is the
     * only place that clears them, and hasPendingBindings reports true while any bit is set.
     */
    public long dirtyFlags;

    /** Set by invalidateAll: every block of executeBindings runs. */
    private static final long ALL = 1L;
    /**
     * Selects the block that sets the drug card, pharmacy card and status text visibility and the
     * search bar's progress.
     */
    private static final long VISIBILITY = 2L;
    /**
     * Selects the block that hands mPharmacy to the selected pharmacy item.
     */
    private static final long PHARMACY = 4L;
    /**
     * Selects the block that forwards the favorite, open and preferred states to the pharmacy
     * item.
     */
    private static final long PHARMACY_STATE = 8L;
    /**
     * Selects the block that writes the footer's quantity and days labels.
     */
    private static final long FOOTER = 16L;
    private static final long STORED = 32L;

    public PharmacyResultsBindingImpl(BindingComponent bindingComponent, View root) {
        // The included bindings are built here on the roots of their include tags, so each include
        // has its own dirty flags. The arguments must follow the order of the base constructor's
        // parameters.
        super(bindingComponent, root, root.findViewById(R.id.btn_request_prior_auth), root.findViewById(R.id.cl_main), root.findViewById(R.id.cl_selected_pharmacy), root.findViewById(R.id.fbvDPCMain), root.findViewById(R.id.group_prior_auth_required), drugPriceRow(bindingComponent, root.findViewById(R.id.dpc_main_info_include)), new IncludeDpcFooterBindingImpl(bindingComponent, root.findViewById(R.id.dpc_quantity_days_include)), new AutoCompleteDrugBinding(bindingComponent, root.findViewById(R.id.dpc_search_bar_include)), new PharmacyLocateViewHolderImpl(bindingComponent, root.findViewById(R.id.selected_pharmacy_item)), root.findViewById(R.id.btn_find_drug));
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        // Starts with ALL set, so the first pass binds every block and the included bindings start
        // invalidated too.
        invalidateAll();
    }

    /** The drug price card of R.layout.dpc_main_info: its root, three groups, card and texts. */
    private static DrugPriceRowBinding drugPriceRow(BindingComponent bindingComponent, View root) {
        // The include's root is cast to ConstraintLayout, so the layout's root must be one or this
        // throws ClassCastException.
        return new DrugPriceRowBinding2(bindingComponent, root, (ConstraintLayout) root,
                (Group) root.findViewById(R.id.group_price),
                (Group) root.findViewById(R.id.group_plan_share),
                (Group) root.findViewById(R.id.group_status),
                (CardView) root.findViewById(R.id.cv_root_main_info),
                (AppCompatTextView) root.findViewById(R.id.tv_status),
                (AppCompatTextView) root.findViewById(R.id.tv_price),
                (AppCompatTextView) root.findViewById(R.id.tv_plan_share),
                (AppCompatTextView) root.findViewById(R.id.tv_price_label),
                (AppCompatTextView) root.findViewById(R.id.tv_plan_share_label),
                (AppCompatTextView) root.findViewById(R.id.tv_status_label));
    }

    /**
     * Bits are ORed under the lock, so two setters running close together both keep their bits;
     * requestRebind is called after the lock is released.
     */
    private void mark(long flag) {
        synchronized (this) {
            this.dirtyFlags |= flag;
        }
        requestRebind();
    }

    @Override
    public final void setPharmacy(PharmacyLocateResult pharmacy) {
        // The pharmacy is kept in both fields; executeBindings and bindDetails read mPharmacy.
        this.mPharmacy = pharmacy;
        this.pharmacyLocateResult = pharmacy;
        mark(PHARMACY);
    }

    @Override
    public final void setShowMap(Boolean showMap) {
        this.mShowMap = showMap;
        mark(STORED);
    }

    @Override
    public final void setShowPrice(Boolean showPrice) {
        this.mShowPrice = showPrice;
        mark(STORED);
    }

    @Override
    public final void setShowSuggestions(Boolean showSuggestions) {
        this.mShowSuggestions = showSuggestions;
        mark(STORED);
    }

    @Override
    public final void setShowClear(Boolean showClear) {
        this.mShowClear = showClear;
        mark(STORED);
    }

    @Override
    public final void setShowEmpty(Boolean showEmpty) {
        this.mShowEmpty = showEmpty;
        mark(STORED);
    }

    @Override
    public final void setShowPharmacyCard(Boolean showPharmacyCard) {
        this.mShowPharmacyCard = showPharmacyCard;
        mark(VISIBILITY);
    }

    @Override
    public final void setShowDrugCard(Boolean showDrugCard) {
        this.mShowDrugCard = showDrugCard;
        mark(VISIBILITY);
    }

    @Override
    public final void setShowResults(Boolean showResults) {
        this.mShowResults = showResults;
        mark(STORED);
    }

    @Override
    public final void setShowError(Boolean showError) {
        this.mShowError = showError;
        mark(STORED);
    }

    @Override
    public final void setHasText(Boolean hasText) {
        this.mHasText = hasText;
        mark(STORED);
    }

    @Override
    public final void setVoiceSearchActive(Boolean voiceSearchActive) {
        this.mVoiceSearchActive = voiceSearchActive;
        mark(STORED);
    }

    @Override
    public final void setSearchVisible(Boolean searchVisible) {
        this.mSearchVisible = searchVisible;
        mark(STORED);
    }

    @Override
    public final void setLoading(Boolean loading) {
        this.mLoading = loading;
        mark(VISIBILITY);
    }

    @Override
    public final void setNoResult(Boolean noResult) {
        this.mNoResult = noResult;
        mark(VISIBILITY);
    }

    @Override
    public final void setIsLoading(Boolean isLoading) {
        this.mIsLoading = isLoading;
        mark(VISIBILITY);
    }

    @Override
    public final void setHasResults(Boolean hasResults) {
        this.mHasResults = hasResults;
        mark(STORED);
    }

    @Override
    public final void hidePanels() {
        // Each setter marks VISIBILITY, so after both calls one pass hides the two cards.
        setShowPharmacyCard(Boolean.FALSE);
        setShowDrugCard(Boolean.FALSE);
    }

    @Override
    public final void hideLoading() {
        // Both flags are cleared because the progress shows when either one is true.
        setLoading(Boolean.FALSE);
        setIsLoading(Boolean.FALSE);
    }

    @Override
    public final void hideResults() {
        // These setters mark different bits: the first two mark STORED, setNoResult marks
        // VISIBILITY, so the status text is hidden on the next pass.
        setShowResults(Boolean.FALSE);
        setHasResults(Boolean.FALSE);
        setNoResult(Boolean.FALSE);
    }

    @Override
    public final void hideDetails() {
        // Acts on the view directly rather than through a flag, so it takes effect without waiting
        // for a pass.
        this.detailPanel.getRoot().setVisibility(View.GONE);
    }

    @Override
    public final void bindAll() {
        invalidateAll();
    }

    @Override
    public final void bindDetails() {
        // Reads mPharmacy as it is at call time, so setPharmacy has to come first for the panel to
        // show the current pharmacy.
        this.detailPanel.setLocateResult(this.mPharmacy);
        this.detailPanel.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public final void bindFooter() {
        // Marks only FOOTER, so the next pass rewrites the labels and skips the other blocks
        // unless their bits are also set.
        mark(FOOTER);
    }

    @Override
    public final void setDistanceVisible(Boolean bool) {
        this.distanceVisible = bool;
        mark(STORED);
    }

    @Override
    public final void setFavoriteState(Boolean bool) {
        this.favoriteState = bool;
        mark(PHARMACY_STATE);
    }

    @Override
    public final void setOpenState(Boolean bool) {
        this.openState = bool;
        mark(PHARMACY_STATE);
    }

    @Override
    public final void setPreferredState(Boolean bool) {
        this.preferredState = bool;
        mark(PHARMACY_STATE);
    }

    @Override
    public final void setSubtitleVisible(Boolean bool) {
        this.subtitleVisible = bool;
        mark(STORED);
    }

    @Override
    public final void setTitleVisible(Boolean bool) {
        this.titleVisible = bool;
        mark(STORED);
    }

    @Override
    public final void setValueVisible(Boolean bool) {
        this.valueVisible = bool;
        mark(STORED);
    }

    @Override
    public final void updateDisplay() {
        // Runs any pending pass now instead of waiting for the scheduled rebind.
        executePendingBindings();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No fields are observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = ALL;
        }
        // Sets each include's own flags so the flushes at the end of executeBindings rebind them
        // fully.
        this.include.invalidateAll();
        this.include2.invalidateAll();
        this.include4.invalidateAll();
        this.resultsRecyclerView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are checked under the lock; the includes are asked afterwards, each under
            // its own lock.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.include.hasPendingBindings() || this.include2.hasPendingBindings()
                || this.include4.hasPendingBindings() || this.resultsRecyclerView.hasPendingBindings();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and clearing the bits together means a setter called during the pass sets a
            // fresh bit for a later pass instead of being wiped.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Example: one setShowDrugCard(TRUE) after a pass leaves flags = 2; 2 & (1|2) is nonzero,
        // so this block runs, while 2 & (1|4) is zero, so the pharmacy block is skipped.
        if ((flags & (ALL | VISIBILITY)) != 0) {
            // A null flag shows as false.
            this.headerLayout.setVisibility(BaseViewHolder2.unboxBoolean(this.mShowDrugCard) ? View.VISIBLE : View.GONE);
            this.resultContent.setVisibility(BaseViewHolder2.unboxBoolean(this.mShowPharmacyCard) ? View.VISIBLE : View.GONE);
            this.searchStatus.setVisibility(BaseViewHolder2.unboxBoolean(this.mNoResult) ? View.VISIBLE : View.GONE);
            // Example: mLoading null and mIsLoading TRUE gives false || true, so the progress
            // shows.
            this.include4.setProgressVisible(Boolean.valueOf(BaseViewHolder2.unboxBoolean(this.mLoading) || BaseViewHolder2.unboxBoolean(this.mIsLoading)));
        }
        if ((flags & (ALL | PHARMACY)) != 0) {
            // The item holder marks its own flag here; the flush of resultsRecyclerView below
            // applies it in this same pass.
            this.resultsRecyclerView.bindResult(this.mPharmacy);
        }
        if ((flags & (ALL | PHARMACY_STATE)) != 0) {
            this.resultsRecyclerView.setFavoriteState(this.favoriteState);
            this.resultsRecyclerView.setOpenState(this.openState);
            this.resultsRecyclerView.setPreferredState(this.preferredState);
        }
        // The drug price row is a plain field, so it is bound on a full pass.
        if ((flags & ALL) != 0) {
            this.include.bind(this.drugPriceRow);
        }
        // The footer labels come from resources rather than a bound property.
        if ((flags & (ALL | FOOTER)) != 0) {
            this.include2.setQuantityText(getRoot().getResources().getString(R.string.quantity));
            this.include2.setDaySupplyText(getRoot().getResources().getString(R.string.days));
        }
        // Included bindings are flushed on every pass, so their own pending changes apply too.
        this.include.executePendingBindings();
        this.include2.executePendingBindings();
        this.include4.executePendingBindings();
        this.resultsRecyclerView.executePendingBindings();
    }
}
