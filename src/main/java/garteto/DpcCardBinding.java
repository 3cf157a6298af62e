/*
 * Holds references to the views of a card layout: its container, the card view, title, subtitle,
 * amount and date text views, and a mail order link widget. A concrete subclass supplies these
 * views. This class stores each one in a final field that is set once in the constructor and never
 * reassigned.
 */
package garteto;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.IxriLixCardView;
import com.ixrilix.modules.dpcnew.widget.DpcMailOrderLinkWidget;

public abstract class DpcCardBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final IxriLixCardView cardView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView amountView;
    public final AppCompatTextView dateView;
    public final DpcMailOrderLinkWidget mailOrderLink;

    public DpcCardBinding(BindingComponent bindingComponent, View view, ConstraintLayout constraintLayout, IxriLixCardView cardView, AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView amountView, AppCompatTextView dateView, DpcMailOrderLinkWidget mailOrderLink) {
        // Passes 0 and the root view to ViewDataBinding before any field is assigned.
        super(0, view, bindingComponent);
        // Fields are assigned in parameter order after super() has run, and none of them is
        // null-checked here.
        this.container = constraintLayout;
        this.cardView = cardView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.amountView = amountView;
        this.dateView = dateView;
        this.mailOrderLink = mailOrderLink;
    }
}
