/*
 * Holds the views of one prior authorization list row as final fields. A subclass supplies them to
 * the protected constructor, which sets each one once. The class reads and binds no data itself.
 * The constructor passes 0, the root and the binding component on to BaseViewHolder2.
 */
package garteto;

import android.view.View;
import android.widget.LinearLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextView;

/**
 * Binding of prior_auth_list_item, with the view names PriorAuthAdapter reads; PriorAuthItemBinding
 * fills it.
 */
public abstract class PriorAuthListItemBinding extends BaseViewHolder2 {
    public final View root;
    public final IxriLixTextView brandNameText;
    public final ThemeTextView labelNameText;
    public final IxriLixTextView expiresText;
    public final IxriLixTextView receiptDateText;
    public final LinearLayout detailsButton;
    public final IxriLixTextView idLabelText;
    public final IxriLixTextView paNumberText;
    public final IxriLixTextView physicianText;
    public final IxriLixTextView statusText;
    public final IxriLixTextView fillsRemainingText;
    public final IxriLixTextView sectionDescriptionText;
    public final IxriLixTextView sectionHeaderText;

    /**
     * Parameter order follows field order; most share the IxriLixTextView type, so a swapped pair
     * compiles but lands in the wrong field.
     */
    protected PriorAuthListItemBinding(Object bindingComponent, View root,
            IxriLixTextView brandNameText, ThemeTextView labelNameText, IxriLixTextView expiresText,
            IxriLixTextView receiptDateText, LinearLayout detailsButton, IxriLixTextView idLabelText,
            IxriLixTextView paNumberText, IxriLixTextView physicianText, IxriLixTextView statusText,
            IxriLixTextView fillsRemainingText, IxriLixTextView sectionDescriptionText,
            IxriLixTextView sectionHeaderText) {
        // Runs before the fields below are set, so anything BaseViewHolder2 does in its
        // constructor finds them null.
        super(0, root, bindingComponent);
        // The root view is kept in this class's own field as well as being passed to the
        // superclass.
        this.root = root;
        this.brandNameText = brandNameText;
        this.labelNameText = labelNameText;
        this.expiresText = expiresText;
        this.receiptDateText = receiptDateText;
        this.detailsButton = detailsButton;
        this.idLabelText = idLabelText;
        this.paNumberText = paNumberText;
        this.physicianText = physicianText;
        this.statusText = statusText;
        this.fillsRemainingText = fillsRemainingText;
        this.sectionDescriptionText = sectionDescriptionText;
        this.sectionHeaderText = sectionHeaderText;
    }
}
