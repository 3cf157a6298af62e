/*
 * Abstract view binding that holds one layout's action button, title text view and message text
 * view; the constructor passes the root view and binding component on to BaseViewHolder2 and keeps
 * the three views in final fields.
 */
package garteto;

import android.view.View;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;

public abstract class ActionMessageBinding extends BaseViewHolder2
{
    public final ThemeButton actionButton;
    public final IxriLixTextView titleView;
    public final IxriLixTextView messageView;
    
    public ActionMessageBinding(final BindingComponent bindingComponent, final View view, final ThemeButton actionButton, final IxriLixTextView titleView, final IxriLixTextView messageView) {
        super(0, view, bindingComponent);
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.messageView = messageView;
    }
}
