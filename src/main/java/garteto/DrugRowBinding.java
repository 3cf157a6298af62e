/*
 * Binds a row layout: a constraint-layout container, an icon, and three text views for the title,
 * subtitle and price, all handed in once and kept as final fields.
 */
package garteto;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.IxriLixTextView;

public abstract class DrugRowBinding extends ViewDataBinding {
    public final ConstraintLayout layout;
    public final AppCompatImageView icon;
    public final IxriLixTextView subtitleText;
    public final IxriLixTextView titleText;
    public final IxriLixTextView priceText;

    public DrugRowBinding(final BindingComponent _bindingComponent, final View _root,
                          final ConstraintLayout layout, final AppCompatImageView icon,
                          final IxriLixTextView titleText, final IxriLixTextView subtitleText, final IxriLixTextView priceText) {
        // The constructor takes titleText before subtitleText, the reverse of the field order, so
        // callers must pass the views in the parameter order.
        super(0, _root, _bindingComponent);
        this.layout = layout;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }
}
