/*
 * Base view holder that passes a constraint layout container and two text views to
 * BaseViewHolder2, with 0 as its first argument. Subclasses show a string through bindText. The
 * text field is open for them to set.
 */
package garteto;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class AbstractTextHolder extends BaseViewHolder2 {
    public final ConstraintLayout container;
    public String text;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;

    public AbstractTextHolder(BindingComponent bindingComponent, View view, ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(0, view, bindingComponent);
        this.container = constraintLayout;
        this.titleView = appCompatTextView;
        this.subtitleView = appCompatTextView2;
    }

    /**
     * Each subclass decides how the string reaches the two text views.
     */
    public abstract void bindText(String str);
}
