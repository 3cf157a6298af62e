/*
 * Abstract view holder that keeps direct references to a constraint layout, a title text view and
 * a themed text view with drawable. All three are passed in at construction.
 */
package garteto;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable;

public abstract class ItemViewHolder5 extends BaseViewHolder2 {

    public final ConstraintLayout container;

    public final ThemeTextViewWithDrawable iconView;

    public final AppCompatTextView titleView;

    /**
     * Passes 0, the root view and the binding component to the base class. The three child views
     * are stored exactly as given.
     */
    public ItemViewHolder5(BindingComponent component, View view, ConstraintLayout layout, AppCompatTextView textView, ThemeTextViewWithDrawable drawable) {
        super(0, view, component);
        this.container = layout;
        this.titleView = textView;
        this.iconView = drawable;
    }
}
