/*
 * Abstract view-holder binding that stores a button, a helper text view, three styled text views
 * and a recycler view as final fields. The view and binding component go up to BaseViewHolder2.
 */
package garteto;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeTextView;

public abstract class BaseBinding extends BaseViewHolder2 {
    public final ThemeButton button;
    public final ThemeTextView helperText;
    public final IxriLixTextView subtitle;
    public final IxriLixTextView title;
    public final IxriLixTextView caption;
    public final RecyclerView recyclerView;

    /**
     * Parameter order is not field order: the first IxriLixTextView becomes title, the second
     * subtitle and the last argument caption, while the ThemeTextView goes to helperText.
     */
    public BaseBinding(BindingComponent dataBindingComponent, View view, ThemeButton button, IxriLixTextView ixriLixTextView, IxriLixTextView ixriLixTextView2, RecyclerView recyclerView, ThemeTextView themeTextView, IxriLixTextView ixriLixTextView3) {
        // The first superclass argument is fixed at 0, so subclasses cannot choose it.
        super(0, view, dataBindingComponent);
        this.button = button;
        this.title = ixriLixTextView;
        this.subtitle = ixriLixTextView2;
        this.recyclerView = recyclerView;
        this.helperText = themeTextView;
        this.caption = ixriLixTextView3;
    }
}
