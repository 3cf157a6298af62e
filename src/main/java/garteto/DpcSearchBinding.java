/*
 * Abstract view binding that hands the root view and binding component to BaseViewHolder2 and
 * keeps final references to eight child views, one of them a nested NoSavingsViewBinding, so
 * subclasses and callers can reach each widget directly.
 */
package garteto;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable;
import com.ixrilix.modules.dpcnew.widget.DpcSearchCardWidget;
import com.ixrilix.modules.dpcnew.widget.SavingsPharmacyWidget;

public abstract class DpcSearchBinding extends BaseViewHolder2 {
    public final ThemeButton searchButton;
    public final ConstraintLayout rootLayout;
    public final RelativeLayout pharmacyContainer;
    /**
     * searchField holds another binding rather than a view, so the views inside it are reached
     * through that binding.
     */
    public final NoSavingsViewBinding searchField;
    public final SavingsPharmacyWidget savingsWidget;
    public final ExpandableListView expandableList;
    public final ThemeTextViewWithDrawable titleText;
    public final DpcSearchCardWidget searchCard;

    public DpcSearchBinding(
            BindingComponent component,
            View root,
            ThemeButton searchButton,
            ConstraintLayout rootLayout,
            RelativeLayout pharmacyContainer,
            NoSavingsViewBinding searchField,
            SavingsPharmacyWidget savingsWidget,
            ExpandableListView expandableList,
            ThemeTextViewWithDrawable titleText,
            DpcSearchCardWidget searchCard) {
        // The superclass receives 1, the root and the component before any child view is stored;
        // the views themselves are not checked for null.
        super(1, root, component);

        this.searchButton = searchButton;
        this.rootLayout = rootLayout;
        this.pharmacyContainer = pharmacyContainer;
        this.searchField = searchField;
        this.savingsWidget = savingsWidget;
        this.expandableList = expandableList;
        this.titleText = titleText;
        this.searchCard = searchCard;
    }
}
