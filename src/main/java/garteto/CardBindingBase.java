/*
 * Holds final references to the seven views of a card layout for ViewDataBinding3 subclasses: an
 * accent view, left and right CardViews, an icon, a badge FrameLayout and two themed labels. The
 * constructor only stores the views the caller passes in. It creates and looks up no views itself.
 */
package garteto;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.ixrilix.common.component.theme.ThemeTextViewDrawableOnly;

public abstract class CardBindingBase extends ViewDataBinding3 {

    public final View accentView;

    public final CardView leftCard;

    public final CardView rightCard;

    public final AppCompatImageView iconView;

    public final FrameLayout badgeLayout;

    public final ThemeTextViewDrawableOnly primaryLabel;

    public final ThemeTextViewDrawableOnly secondaryLabel;

    public CardBindingBase(BindingComponent bindingComponent, View root, View accentView, CardView leftCard, CardView rightCard, AppCompatImageView iconView, FrameLayout badgeLayout, ThemeTextViewDrawableOnly primaryLabel, ThemeTextViewDrawableOnly secondaryLabel) {
        // The binding component and root go to the base class first. The view fields are then
        // assigned once each and, being final, cannot change afterwards.
        super(0, root, bindingComponent);
        this.accentView = accentView;
        this.leftCard = leftCard;
        this.rightCard = rightCard;
        this.iconView = iconView;
        this.badgeLayout = badgeLayout;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
    }
}
