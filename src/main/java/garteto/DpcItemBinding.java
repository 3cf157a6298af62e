/*
 * Holds the views and nested bindings of one list item as final fields, all assigned once by the
 * constructor for the binding base class.
 */
package garteto;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.modules.dpcnew.widget.DpcItemWidget;

public abstract class DpcItemBinding extends ViewDataBinding3 {


    public final ThemeButton previousButton;

    public final ConstraintLayout itemParent;

    public final DpcItemWidget labelsWidget;

    /**
     * The three label fields hold nested bindings rather than views, so their own views are
     * reached through those bindings.
     */
    public final DpcLabelsBinding privilegeLabel;

    public final DpcOverviewRowBinding priceLabel;

    public final DpcLabelBindingBase typeLabel;
    public final RecyclerView titleWithIcon;
    public final IxriLixTextView drugDetails;

    public DpcItemBinding(BindingComponent component, View root, ThemeButton
        previousButton, ConstraintLayout
                                 itemParent, DpcItemWidget
        labelsWidget, DpcLabelsBinding
        privilegeLabel, DpcOverviewRowBinding
        priceLabel, DpcLabelBindingBase
        typeLabel, RecyclerView
        titleWithIcon, IxriLixTextView
        drugDetails) {
        // The base constructor receives 3 with the root and component; the taken-late binding
        // passes 0 and the benefits tabs binding passes 1, so this number is set per layout
        // binding.
        super(3, root, component);
        this.previousButton = previousButton;
        this.itemParent = itemParent;
        this.labelsWidget = labelsWidget;
        this.privilegeLabel = privilegeLabel;
        this.priceLabel = priceLabel;
        this.typeLabel = typeLabel;
        this.titleWithIcon = titleWithIcon;
        this.drugDetails = drugDetails;
    }
}
