/*
 * Holds the pharmacy price card's views as final fields, so screen code reaches each view through
 * one object instead of searching the view tree. A subclass passes every view, already resolved,
 * to the protected constructor in a single call. The constructor stores each one in its field, and
 * nothing here reads or changes them afterwards. Two of the fields, layoutBadges and layoutIcons,
 * are bindings of included layouts, so their views sit one level deeper, as in
 * layoutBadges.tvMailOrder.
 */
package garteto;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.IxriLixCardView;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable;
import com.ixrilix.modules.dpcnew.widget.DpcMailOrderLinkWidget;

/**
 * Binding base of R.layout.dpc_item_widget, the pharmacy price card DpcItemWidget inflates
 * (DpcPharmacyBinding fills it): the card, its badge and icon includes and the row's texts.
 */
public abstract class DpcItemWidgetBinding extends BaseViewHolder2 {
    public final View rootView;
    public final ConstraintLayout layoutContainer;
    public final ConstraintLayout layoutContent;
    public final IxriLixCardView cardItem;
    /**
     * Binding of the included badge row; its own views, tvMyPharmacy and tvMailOrder, are reached
     * through it.
     */
    public final DpcIcPharmacyBinding layoutBadges;
    /**
     * Binding of the included icon row; the map, directions, more-locations and in-store pickup
     * buttons are its fields.
     */
    public final DpcOverviewIconBinding layoutIcons;
    public final RecyclerView layoutMoreLocations;
    public final AppCompatTextView tvAddressLine1;
    public final AppCompatTextView tvAddressLine2;
    public final IxriLixTextView tvBestPrice;
    public final AppCompatTextView tvCurrentPharmacy;
    public final AppCompatTextView tvDistance;
    public final ThemeTextViewWithDrawable tvMoreLocations;
    public final AppCompatTextView tvDistanceEnd;
    public final AppCompatTextView tvPharmacyName;
    public final IxriLixTextView tvPharmacyPrice;
    public final IxriLixTextView tvPricePerDay;
    public final AppCompatTextView tvPhoneNumber;
    public final AppCompatTextView tvSavings;
    /**
     * A widget class rather than a plain text view, so its own code drives what the link shows.
     */
    public final DpcMailOrderLinkWidget mailOrderLink;

    protected DpcItemWidgetBinding(Object bindingComponent, View root, ConstraintLayout layoutContainer, ConstraintLayout layoutContent, IxriLixCardView cardItem, DpcIcPharmacyBinding layoutBadges, DpcOverviewIconBinding layoutIcons, ConstraintLayout rowLayout, RecyclerView layoutMoreLocations, AppCompatTextView tvAddressLine1, AppCompatTextView tvAddressLine2, IxriLixTextView tvBestPrice, AppCompatTextView tvCurrentPharmacy, AppCompatTextView tvDistance, ThemeTextViewWithDrawable tvMoreLocations, AppCompatTextView tvDistanceEnd, AppCompatTextView tvPharmacyName, IxriLixTextView tvPharmacyPrice, IxriLixTextView tvPricePerDay, AppCompatTextView tvPhoneNumber, AppCompatTextView tvSavings, DpcMailOrderLinkWidget mailOrderLink) {
        // The 2 handed up matches the two included bindings this card holds. It is the same count
        // DpcPharmacyListBindingBase passes, where fields 0 and 1 observe its two includes.
        super(2, root, bindingComponent);
        this.rootView = root;
        this.layoutContainer = layoutContainer;
        this.layoutContent = layoutContent;
        this.cardItem = cardItem;
        this.layoutBadges = layoutBadges;
        this.layoutIcons = layoutIcons;
        this.layoutMoreLocations = layoutMoreLocations;
        this.tvAddressLine1 = tvAddressLine1;
        this.tvAddressLine2 = tvAddressLine2;
        this.tvBestPrice = tvBestPrice;
        this.tvCurrentPharmacy = tvCurrentPharmacy;
        this.tvDistance = tvDistance;
        this.tvMoreLocations = tvMoreLocations;
        this.tvDistanceEnd = tvDistanceEnd;
        this.tvPharmacyName = tvPharmacyName;
        this.tvPharmacyPrice = tvPharmacyPrice;
        this.tvPricePerDay = tvPricePerDay;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvSavings = tvSavings;
        this.mailOrderLink = mailOrderLink;
    }
}
