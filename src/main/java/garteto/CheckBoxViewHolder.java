/*
 * Abstract binding view holder that keeps a themed checkbox and its title text view, passing 0,
 * the root view and the binding component to the base.
 */
package garteto;

import android.view.View;
import android.widget.TextView;

import com.ixrilix.common.component.theme.ThemeCheckBox;

public abstract class CheckBoxViewHolder extends BindingViewHolder {
    public final ThemeCheckBox checkBox;
    public final TextView titleView;

    public CheckBoxViewHolder(BindingComponent bindingComponent, View view, ThemeCheckBox themeCheckBox, TextView textView) {
        super(0, view, bindingComponent);
        this.checkBox = themeCheckBox;
        this.titleView = textView;
    }
}
