/*
 * Holds a list-item binding's root layout plus its title, subtitle and value text views as final
 * fields, all set once in the constructor.
 */
package garteto;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.IxriLixTextView;

public abstract class AbstractItemBinding extends BaseViewHolder2 {

    public final ConstraintLayout layout;
    public final IxriLixTextView subtitleView;
    public final IxriLixTextView titleView;
    public final IxriLixTextView valueView;

    public AbstractItemBinding(View view, ConstraintLayout layout, IxriLixTextView titleView, IxriLixTextView subtitleView, IxriLixTextView valueView, BindingComponent bindingComponent) {
        // The base constructor always gets 0 as its first argument; the view and binding component
        // are passed straight through.
        super(0, view, bindingComponent);
        this.titleView = titleView;
        this.layout = layout;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
    }
}
