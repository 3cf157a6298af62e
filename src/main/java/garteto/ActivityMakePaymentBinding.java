/*
 * Keeps the make-payment screen's views in final fields for a concrete binding to supply. The
 * subclass finds each view and passes it to the protected constructor, which only stores it, so
 * any text, visibility or checked state is set by the subclass or the screen.
 */
package garteto;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeRadioButton;
import com.ixrilix.common.component.theme.ThemeTextView;

/**
 * Binding base of activity_make_payment (PaymentCardBinding fills it): the balance texts, the
 * full/partial choice, the partial amount field, the saved card and the submit button.
 */
public abstract class ActivityMakePaymentBinding extends ViewDataBinding {
    /**
     * A constraint-layout Group: setting its visibility shows or hides all the views it references
     * at once.
     */
    public final Group cardDetailsGroup;
    public final IxriLixTextView cardExpiryDate;
    public final IxriLixTextView cardName;
    public final IxriLixTextView cardType;
    public final IxriLixTextView emptyMessage;
    public final ImageView cardTypeImage;
    /**
     * Holds the partial amount as text; nothing here parses it or checks its range.
     */
    public final IxriLixTextInputEditText partialAmountField;
    public final IxriLixTextView paymentDisclaimer;
    public final IxriLixTextView dueText;
    public final ThemeTextView payBalanceText;
    /**
     * This and the next radio button are the full or partial choice; this class does not link
     * them.
     */
    public final ThemeRadioButton fullPaymentButton;
    public final ThemeRadioButton partialCheckbox;
    public final ThemeButton submitButton;

    /**
     * Arguments come in field order; swapping two views of the same type, such as the text views,
     * still compiles but stores the wrong view.
     */
    protected ActivityMakePaymentBinding(Object bindingComponent, View root, Group cardDetailsGroup, IxriLixTextView cardExpiryDate, IxriLixTextView cardName, IxriLixTextView cardType, IxriLixTextView emptyMessage, ImageView cardTypeImage, IxriLixTextInputEditText partialAmountField, IxriLixTextView paymentDisclaimer, IxriLixTextView dueText, ThemeTextView payBalanceText, ThemeRadioButton fullPaymentButton, ThemeRadioButton partialCheckbox, ThemeButton submitButton) {
        super(0, root, bindingComponent);
        this.cardDetailsGroup = cardDetailsGroup;
        this.cardExpiryDate = cardExpiryDate;
        this.cardName = cardName;
        this.cardType = cardType;
        this.emptyMessage = emptyMessage;
        this.cardTypeImage = cardTypeImage;
        this.partialAmountField = partialAmountField;
        this.paymentDisclaimer = paymentDisclaimer;
        this.dueText = dueText;
        this.payBalanceText = payBalanceText;
        this.fullPaymentButton = fullPaymentButton;
        this.partialCheckbox = partialCheckbox;
        this.submitButton = submitButton;
    }
}
