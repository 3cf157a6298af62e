package garteto;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable;
import com.ixrilix.modules.dpcnew.widget.DpcNoResultWidget;
import com.ixrilix.modules.dpcnew.widget.DpcPreferredPharmacyWidget;
import com.ixrilix.modules.dpcnew.widget.DpcQuantityDaySupplyWidget;
import com.ixrilix.modules.dpcnew.widget.DpcSearchCardWidget;
import com.ixrilix.modules.futurebenefits.FutureBenefitsView;

/**
 * Binding base of R.layout.vaccine_detail_fragment (DpcPharmacyListBinding fills it): the vaccine
 * header and speciality drug includes, the sort row, the preferred and retail pharmacy lists and
 * the map view with its list. Fields 0 and 1 observe the two includes.
 */
public abstract class DpcPharmacyListBindingBase extends BaseViewHolder2 {
    public final ConstraintLayout clRootMap;
    public final ConstraintLayout clSort;
    public final CardView cvSearchHere;
    public final CoreBinding specialityDrug;
    public final AppCompatImageButton ivMap;
    public final LinearLayoutCompat linearLayout;
    public final NestedScrollView nsvContent;
    public final RecyclerView pharmacyList;
    public final RecyclerView rvMapList;
    public final RecyclerView rvPreferredList;
    public final ThemeTextViewWithDrawable map;
    public final DpcNoResultWidget pharmacyEmptyView;
    public final DpcNoResultWidget preferredEmptyView;
    public final IxriLixTextView retailPharmacyLabel;
    public final ThemeTextViewWithDrawable sortByText;
    public final VaccineDetailHeaderBinding vaccineDetail;
    public final FutureBenefitsView futureBenefitsView;
    public final DpcPreferredPharmacyWidget chkPreferred;
    public final DpcQuantityDaySupplyWidget cardDaySupplyQuantity;
    public final DpcSearchCardWidget searchCardWidget;

    /** host_rv_pharmacy_list, the frame around the pharmacy list. */
    public FrameLayout pharmacyListRecycler;
    /** progress_bar, shown until the prices are in. */
    public ProgressBar mainProgressbar;
    /** tv_preferred_list_header, the heading above the preferred pharmacies. */
    public TextView preferredListHeader;
    /** pharmacy_empty_footer, below the no-pharmacy message. */
    public View pharmacyEmptyFooter;
    /** pharmacy_error_layout, the pharmacy list's error box. */
    public ErrorLayoutBinding pharmacyErrorLayout;

    /** tv_sort_by under the name the detail's click handler reads it by. */
    public ThemeTextViewWithDrawable getSortValue() {
        return sortByText;
    }

    /** widget_quantity_day_supply under the name the detail's click handler reads it by. */
    public DpcQuantityDaySupplyWidget getDrugPricePriceHolder() {
        return cardDaySupplyQuantity;
    }

    /** The settings the speciality drug notice reads. */
    public StateHolder2 stateHolder;

    protected DpcPharmacyListBindingBase(Object bindingComponent, View root, ConstraintLayout clRootMap, ConstraintLayout clSort, CardView cvSearchHere, CoreBinding specialityDrug, AppCompatImageButton ivMap, LinearLayoutCompat linearLayout, NestedScrollView nsvContent, RecyclerView pharmacyList, RecyclerView rvMapList, RecyclerView rvPreferredList, ThemeTextViewWithDrawable map, DpcNoResultWidget pharmacyEmptyView, DpcNoResultWidget preferredEmptyView, IxriLixTextView retailPharmacyLabel, ThemeTextViewWithDrawable sortByText, VaccineDetailHeaderBinding vaccineDetail, FutureBenefitsView futureBenefitsView, DpcPreferredPharmacyWidget chkPreferred, DpcQuantityDaySupplyWidget cardDaySupplyQuantity, DpcSearchCardWidget searchCardWidget) {
        super(2, root, bindingComponent);
        this.clRootMap = clRootMap;
        this.clSort = clSort;
        this.cvSearchHere = cvSearchHere;
        this.specialityDrug = specialityDrug;
        this.ivMap = ivMap;
        this.linearLayout = linearLayout;
        this.nsvContent = nsvContent;
        this.pharmacyList = pharmacyList;
        this.rvMapList = rvMapList;
        this.rvPreferredList = rvPreferredList;
        this.map = map;
        this.pharmacyEmptyView = pharmacyEmptyView;
        this.preferredEmptyView = preferredEmptyView;
        this.retailPharmacyLabel = retailPharmacyLabel;
        this.sortByText = sortByText;
        this.vaccineDetail = vaccineDetail;
        this.futureBenefitsView = futureBenefitsView;
        this.chkPreferred = chkPreferred;
        this.cardDaySupplyQuantity = cardDaySupplyQuantity;
        this.searchCardWidget = searchCardWidget;
    }
}
