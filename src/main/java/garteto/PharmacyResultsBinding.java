/*
 * Declares the views and state of the pharmacy results screen as an abstract data binding. The
 * constructor stores the views it is given and builds sub-bindings for six panels found by id
 * under the root view. Concrete subclasses supply every setter and the hide, bind and update
 * methods. The m-prefixed state fields have getters here and abstract setters, while a second
 * group of public Boolean fields has only abstract setters. Several names refer to one object, so
 * different callbacks can each reach it under their own name.
 */
package garteto;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.DrugPriceRow;
import com.ixrilix.modules.dpc.api.PharmacyLocateResult;
import com.ixrilix.modules.futurebenefits.FutureBenefitsView;

public abstract class PharmacyResultsBinding extends DataBindingBase {

    public final ThemeButton actionButton;

    public final PharmacyCtaLayoutBinding ctaLayout;

    /**
     * Declared as LocateAdapterHolder but built as LocateAdapterHolderImpl.
     */
    public final LocateAdapterHolder detailPanel;

    public final PharmacySearchCardBinding drugSearchCard;

    public final PharmacyBottomBarBinding bottomBar;

    public final PharmacyInsurancePanelBinding insurancePanel;

    public final PharmacyFilterLayoutBinding filterLayout;

    /**
     * A plain view rather than a binding; it is null if the layout has no view with this id.
     */
    public final View filterButton;

    /** The drug search card, under the name the search callbacks use. */
    public final PharmacySearchCardBinding searchBar;

    /** The drug search card, under the name the transfer callbacks use. */
    public final PharmacySearchCardBinding searchLayout;

    /**
     * Nothing in this class writes it, so getPharmacy returns null until a subclass or other code
     * stores a value.
     */
    protected PharmacyLocateResult mPharmacy;

    /**
     * All the m-prefixed Booleans start null, so these getters return null rather than false until
     * a value is stored, and unboxing that null throws NullPointerException.
     */
    protected Boolean mShowMap;

    protected Boolean mShowPrice;

    protected Boolean mShowSuggestions;

    protected Boolean mShowClear;

    protected Boolean mShowEmpty;

    protected Boolean mShowPharmacyCard;

    protected Boolean mShowDrugCard;

    protected Boolean mShowResults;

    protected Boolean mShowError;

    protected Boolean mHasText;

    protected Boolean mVoiceSearchActive;

    protected Boolean mSearchVisible;

    protected Boolean mLoading;

    protected Boolean mNoResult;

    protected Boolean mIsLoading;

    protected Boolean mHasResults;

    /**
     * Public, with no getter; nothing in this class writes it, so callers read the field directly.
     */
    public Boolean distanceVisible;

    public DrugPriceRow drugPriceRow;

    public Boolean favoriteState;

    public final ConstraintLayout headerLayout;

    public final DrugPriceRowBinding include;

    public final IncludeDpcFooterBinding include2;

    public final AutoCompleteBindingBase include4;

    public Boolean openState;

    public final FutureBenefitsView pharmacyFutureBenefits;

    /**
     * Kept apart from mPharmacy; the two are not linked in this class, so setting one leaves the
     * other unchanged.
     */
    public PharmacyLocateResult pharmacyLocateResult;

    public Boolean preferredState;

    public final ConstraintLayout resultContent;

    public final Group resultsGroup;

    public final AbstractPharmacyLocateViewHolder resultsRecyclerView;

    /**
     * Holds the same view as noResultText, so text set through either name appears in one place.
     */
    public final IxriLixTextView searchStatus;

    /** The status text, under the name the suggestions callback sets its no-drug text on. */
    public final IxriLixTextView noResultText;

    public Boolean subtitleVisible;

    public Boolean titleVisible;

    public Boolean valueVisible;

    public PharmacyResultsBinding(BindingComponent component, View view, ThemeButton themeButton, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, FutureBenefitsView futureBenefitsView, Group group, DrugPriceRowBinding drugPriceRowBinding, IncludeDpcFooterBinding includeDpcFooterBinding, AutoCompleteBindingBase autoCompleteBindingBase, AbstractPharmacyLocateViewHolder abstractPharmacyLocateViewHolder, IxriLixTextView ixriLixTextView) {
        super(4, view, component);
        this.actionButton = themeButton;
        this.headerLayout = constraintLayout;
        this.resultContent = constraintLayout2;
        this.pharmacyFutureBenefits = futureBenefitsView;
        this.resultsGroup = group;
        this.include = drugPriceRowBinding;
        this.include2 = includeDpcFooterBinding;
        this.include4 = autoCompleteBindingBase;
        this.resultsRecyclerView = abstractPharmacyLocateViewHolder;
        this.searchStatus = ixriLixTextView;
        // Both names take the same argument, so they always refer to one view.
        this.noResultText = ixriLixTextView;
        // The screen's panels are found by their ids under the root.
        this.ctaLayout = new PharmacyCtaLayoutBinding(component, view.findViewById(R.id.cta_layout));
        this.detailPanel = new LocateAdapterHolderImpl(component, view.findViewById(R.id.detail_panel));
        this.drugSearchCard = new PharmacySearchCardBinding(component, view.findViewById(R.id.drug_search_card));
        this.bottomBar = new PharmacyBottomBarBinding(component, view.findViewById(R.id.bottom_bar));
        this.insurancePanel = new PharmacyInsurancePanelBinding(component, view.findViewById(R.id.insurance_panel));
        this.filterLayout = new PharmacyFilterLayoutBinding(component, view.findViewById(R.id.filter_layout));
        this.filterButton = view.findViewById(R.id.filter_button);
        // This copies the value of drugSearchCard, so it must come after that field is assigned.
        this.searchBar = this.drugSearchCard;
        this.searchLayout = this.drugSearchCard;
    }

    public PharmacyLocateResult getPharmacy() {
        return this.mPharmacy;
    }

    /**
     * The subclass decides whether the value reaches mPharmacy and how the views are rebound.
     */
    public abstract void setPharmacy(PharmacyLocateResult pharmacy);

    public Boolean getShowMap() {
        return this.mShowMap;
    }

    public abstract void setShowMap(Boolean showMap);

    public Boolean getShowPrice() {
        return this.mShowPrice;
    }

    public abstract void setShowPrice(Boolean showPrice);

    public Boolean getShowSuggestions() {
        return this.mShowSuggestions;
    }

    public abstract void setShowSuggestions(Boolean showSuggestions);

    public Boolean getShowClear() {
        return this.mShowClear;
    }

    public abstract void setShowClear(Boolean showClear);

    public Boolean getShowEmpty() {
        return this.mShowEmpty;
    }

    public abstract void setShowEmpty(Boolean showEmpty);

    public Boolean getShowPharmacyCard() {
        return this.mShowPharmacyCard;
    }

    public abstract void setShowPharmacyCard(Boolean showPharmacyCard);

    public Boolean getShowDrugCard() {
        return this.mShowDrugCard;
    }

    public abstract void setShowDrugCard(Boolean showDrugCard);

    public Boolean getShowResults() {
        return this.mShowResults;
    }

    public abstract void setShowResults(Boolean showResults);

    public Boolean getShowError() {
        return this.mShowError;
    }

    public abstract void setShowError(Boolean showError);

    public Boolean getHasText() {
        return this.mHasText;
    }

    public abstract void setHasText(Boolean hasText);

    public Boolean getVoiceSearchActive() {
        return this.mVoiceSearchActive;
    }

    public abstract void setVoiceSearchActive(Boolean voiceSearchActive);

    public Boolean getSearchVisible() {
        return this.mSearchVisible;
    }

    public abstract void setSearchVisible(Boolean searchVisible);

    public Boolean getLoading() {
        return this.mLoading;
    }

    public abstract void setLoading(Boolean loading);

    public Boolean getNoResult() {
        return this.mNoResult;
    }

    public abstract void setNoResult(Boolean noResult);

    public Boolean getIsLoading() {
        return this.mIsLoading;
    }

    public abstract void setIsLoading(Boolean isLoading);

    public Boolean getHasResults() {
        return this.mHasResults;
    }

    public abstract void setHasResults(Boolean hasResults);

    public abstract void hidePanels();

    public abstract void hideLoading();

    public abstract void hideResults();

    public abstract void hideDetails();

    /**
     * bindAll, bindDetails and bindFooter take no arguments, so they work from state stored
     * beforehand through the setters and fields.
     */
    public abstract void bindAll();

    public abstract void bindDetails();

    public abstract void bindFooter();

    /**
     * These setters match the public Boolean fields above, which have no getters of their own.
     */
    public abstract void setDistanceVisible(Boolean bool);

    public abstract void setFavoriteState(Boolean bool);

    public abstract void setOpenState(Boolean bool);

    public abstract void setPreferredState(Boolean bool);

    public abstract void setSubtitleVisible(Boolean bool);

    public abstract void setTitleVisible(Boolean bool);

    public abstract void setValueVisible(Boolean bool);

    /**
     * updateDisplay also takes no values, so it should be called after the setters whose state it
     * is meant to show.
     */
    public abstract void updateDisplay();
}
