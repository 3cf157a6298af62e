package garteto;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.modules.dpc.api.DrugPriceRow;
import com.ixrilix.modules.dpc.api.PharmacyLocateResult;
import com.ixrilix.modules.futurebenefits.FutureBenefitsView;

public abstract class PharmacyResultsBinding extends DataBindingBase {

    public final ThemeButton actionButton;

    public Boolean distanceVisible;

    public DrugPriceRow drugPriceRow;

    public Boolean favoriteState;

    public final ConstraintLayout headerLayout;

    public final DrugPriceRowBinding include;

    public final IncludeDpcFooterBinding include2;

    public final AutoCompleteBindingBase include4;

    public Boolean openState;

    public final FutureBenefitsView pharmacyFutureBenefits;

    public PharmacyLocateResult pharmacyLocateResult;

    public Boolean preferredState;

    public final ConstraintLayout resultContent;

    public final Group resultsGroup;

    public final AbstractPharmacyLocateViewHolder resultsRecyclerView;

    public final IxriLixTextView searchStatus;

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
    }

    public abstract void bindAll();

    public abstract void bindDetails();

    public abstract void bindFooter();

    public abstract void setDistanceVisible(Boolean bool);

    public abstract void setFavoriteState(Boolean bool);

    public abstract void setOpenState(Boolean bool);

    public abstract void setPreferredState(Boolean bool);

    public abstract void setSubtitleVisible(Boolean bool);

    public abstract void setTitleVisible(Boolean bool);

    public abstract void setValueVisible(Boolean bool);

    public abstract void updateDisplay();
}
