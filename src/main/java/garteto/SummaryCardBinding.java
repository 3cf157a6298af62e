/*
 * Base binding for a summary card. It holds the root constraint layout and its title, subtitle and
 * value text views. The constructor takes the binding component last, after the views.
 */
package garteto;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.IxriLixTextView;

public abstract class SummaryCardBinding extends BaseViewHolder2
{
    public final ConstraintLayout root;
    public final IxriLixTextView subtitleView;
    public final IxriLixTextView titleView;
    public final IxriLixTextView valueView;
    
    public SummaryCardBinding(final View view, final ConstraintLayout root, final IxriLixTextView titleView, final IxriLixTextView subtitleView, final IxriLixTextView valueView, final BindingComponent bindingComponent) {
        super(0, view, bindingComponent);
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
    }
}
