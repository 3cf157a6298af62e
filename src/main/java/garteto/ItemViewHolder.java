/*
 * Base view holder for a row with an icon and with title and subtitle text views. It hands the
 * root view and the binding component to its parent with a fixed first argument of 0.
 */
package garteto;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixrilix.common.component.IxriLixTextView;

public abstract class ItemViewHolder extends BaseViewHolder2 {
    public final AppCompatImageView icon;
    public final IxriLixTextView subtitle;
    public final IxriLixTextView title;

    public ItemViewHolder(BindingComponent bindingComponent, View view, AppCompatImageView appCompatImageView, IxriLixTextView ixriLixTextView, IxriLixTextView ixriLixTextView2) {
        super(0, view, bindingComponent);
        this.icon = appCompatImageView;
        this.title = ixriLixTextView;
        this.subtitle = ixriLixTextView2;
    }
}
