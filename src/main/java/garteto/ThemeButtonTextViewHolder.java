/*
 * Abstract view holder that stores a themed action button and a message text view, passing the
 * binding and item view to BaseViewHolder2 with a first argument fixed at 0.
 */
package garteto;

import android.view.View;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;

public abstract class ThemeButtonTextViewHolder extends BaseViewHolder2 {

    public final ThemeButton actionButton;
    public final IxriLixTextView messageText;

    public ThemeButtonTextViewHolder(
            BindingComponent binding,
            View itemView,
            ThemeButton actionButton,
            IxriLixTextView messageText
    ) {
        super(0, itemView, binding);
        this.actionButton = actionButton;
        this.messageText = messageText;
    }
}
