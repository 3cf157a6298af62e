/*
 * View holder for one payment-method row. It keeps the row's radio button, three text views and
 * two icons, which are all fixed at construction. The bound PaymentMethodsModel is assigned later
 * and can change as the row is reused.
 */
package garteto;

import android.view.View;
import android.widget.ImageView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeRadioButton;
import com.ixrilix.modules.useraccount.models.response.PaymentMethodsModel;

public abstract class PaymentMethodViewHolder extends BaseViewHolder2 {
    public PaymentMethodsModel paymentMethod;
    public final ImageView leftIcon;
    public final IxriLixTextView primaryText;
    public final ImageView rightIcon;
    public final ThemeRadioButton radioButton;
    public final IxriLixTextView secondaryText;
    public final IxriLixTextView tertiaryText;

    public PaymentMethodViewHolder(
            BindingComponent bindingComponent,
            View root,
            ThemeRadioButton radioButton,
            IxriLixTextView primaryText,
            IxriLixTextView secondaryText,
            IxriLixTextView tertiaryText,
            ImageView leftIcon,
            ImageView rightIcon) {
        // The root view and binding component go to the base holder before the child views are
        // stored.
        super(0, root, bindingComponent);
        this.radioButton = radioButton;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }
}
