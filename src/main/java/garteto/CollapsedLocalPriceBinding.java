package garteto;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeImageView;

/**
 * Views of the collapsed local price header (dpc_local_price_collapsed): the search row with the
 * drug and location text, the quantity and days supply boxes, and the refresh, filter and map
 * buttons. DrugPriceItemBinding passes them in.
 */
public abstract class CollapsedLocalPriceBinding extends BaseViewHolder2 {
    public final ConstraintLayout locationButton;
    public final LinearLayout contentLayout;
    public final ConstraintLayout quantityButton;
    public final LinearLayout daysSupplyButton;
    public final ThemeImageView refreshButton;
    public final ThemeImageView filterButton;
    public final ThemeImageView mapButton;
    public final IxriLixTextView locationText;
    public final IxriLixTextView quantityText;
    public final IxriLixTextView daysSupplyText;

    public CollapsedLocalPriceBinding(Object bindingComponent, View root, ConstraintLayout locationButton,
            LinearLayout contentLayout, ConstraintLayout quantityButton, LinearLayout daysSupplyButton,
            ThemeImageView refreshButton, ThemeImageView filterButton, ThemeImageView mapButton,
            IxriLixTextView locationText, IxriLixTextView quantityText, IxriLixTextView daysSupplyText) {
        // The layout observes no fields.
        super(0, root, bindingComponent);
        this.locationButton = locationButton;
        this.contentLayout = contentLayout;
        this.quantityButton = quantityButton;
        this.daysSupplyButton = daysSupplyButton;
        this.refreshButton = refreshButton;
        this.filterButton = filterButton;
        this.mapButton = mapButton;
        this.locationText = locationText;
        this.quantityText = quantityText;
        this.daysSupplyText = daysSupplyText;
    }
}
