/*
 * Declares the views of a card row: a LinearLayout container, a nested child binding and a footer
 * binding. It also keeps public checked, text and expanded fields for row state. setTitle,
 * setChecked and refresh are left to a subclass to implement.
 */
package garteto;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

public abstract class ToggleRowBinding extends ViewDataBinding3 {
    public Boolean checked;
    public String text;
    public Boolean expanded;
    public final CardView cardView;
    public final LinearLayout container;
    public final RelativeBindingBase childBinding;
    public final ThemeViewHolder footerBinding;

    public ToggleRowBinding(BindingComponent bindingComponent, View root, CardView cardView, LinearLayout container, RelativeBindingBase relativeBindingBase, ThemeViewHolder footerBinding) {
        super(2, root, bindingComponent);
        this.cardView = cardView;
        this.container = container;
        this.childBinding = relativeBindingBase;
        this.footerBinding = footerBinding;
    }

    public abstract void setTitle(String str);

    public abstract void refresh();

    public abstract void setChecked(Boolean bool);
}
