/*
 * Base binding that holds two constraint layouts and three themed text views and passes 0 and the
 * root view up to ViewDataBinding3.
 */
package garteto;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable;

public abstract class DrugCardBindingBase extends ViewDataBinding3 {
    public final ThemeTextViewWithDrawable actionView;

    public final ThemeTextViewWithDrawable subtitleView;

    public final ThemeTextViewWithDrawable titleView;

    public final ConstraintLayout topLayout;

    public final ConstraintLayout bottomLayout;

    public DrugCardBindingBase(DataBindingComponent component, View view, ConstraintLayout topLayout, ConstraintLayout bottomLayout, ThemeTextViewWithDrawable drawable, ThemeTextViewWithDrawable drawable2, ThemeTextViewWithDrawable drawable3) {
        super(0, view, component);
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        // Parameter order decides the roles: the first text view becomes the title, the second the
        // subtitle and the third the action.
        titleView = drawable;
        subtitleView = drawable2;
        actionView = drawable3;
    }
}
