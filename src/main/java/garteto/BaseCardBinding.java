/*
 * Holds the views of a card layout for data binding: title, subtitle and value text, an icon, a
 * text view with a drawable, and a nested action binding. Subclasses supply the three Boolean
 * setters, which are the only changeable state here.
 */
package garteto;

import android.view.View;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeImageView;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable;
import androidx.databinding.DataBindingComponent;

public abstract class BaseCardBinding extends ViewDataBinding3 {
    public final BindingBase actionBinding;
    public final ThemeTextViewWithDrawable drawableTextView;
    /**
     * The constructor does not set the three flags, so they stay null until a subclass sets them.
     */
    public Boolean flagFirst;
    public Boolean flagSecond;
    public Boolean flagThird;
    public final ThemeImageView iconView;
    public final IxriLixTextView subtitleView;
    public final IxriLixTextView titleView;
    public final ThemeTextView valueView;

    /**
     * The two IxriLixTextView arguments go to title and then subtitle by position, so swapping
     * them at a call site swaps the views.
     */
    public BaseCardBinding(DataBindingComponent dataBindingComponent, View view, IxriLixTextView ixriLixTextView, IxriLixTextView ixriLixTextView2, ThemeTextView themeTextView, BindingBase bindingBase, ThemeImageView themeImageView, ThemeTextViewWithDrawable themeTextViewWithDrawable) {
        super(1, view, dataBindingComponent);
        this.titleView = ixriLixTextView;
        this.subtitleView = ixriLixTextView2;
        this.valueView = themeTextView;
        this.actionBinding = bindingBase;
        this.iconView = themeImageView;
        this.drawableTextView = themeTextViewWithDrawable;
    }

    public abstract void setFlagFirst(Boolean bool);

    public abstract void setFlagSecond(Boolean bool);

    public abstract void setFlagThird(Boolean bool);
}
