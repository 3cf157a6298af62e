/*
 * Holds the child views of a card layout as public final fields, so binding code and subclasses
 * can reach each view directly without looking it up. The constructor passes the root view and
 * binding component up to BaseViewHolder2 and stores each child reference exactly as given.
 * Nothing is inflated, looked up or checked for null here, so the caller must supply views that
 * match the layout.
 */
package garteto;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable;

/**
 * Abstract, so only subclasses are instantiated. Every field is public, final and set once from
 * the matching constructor argument.
 */
public abstract class BaseCardViewHolder extends BaseViewHolder2 {
    public final View dividerView;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout actionLayout;
    public final ConstraintLayout footerLayout;
    public final RelativeLayout badgeLayout;
    public final AppCompatImageView iconView;
    public final RelativeLayout tagLayout;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView footnoteView;
    public final AppCompatTextView statusView;
    public final AppCompatTextView detailView;
    /**
     * The five action buttons are separate fields rather than a collection, so code that targets
     * one slot refers to it by its number.
     */
    public final ThemeTextViewWithDrawable actionButton1;
    public final ThemeTextViewWithDrawable actionButton2;
    public final ThemeTextViewWithDrawable actionButton3;
    public final ThemeTextViewWithDrawable actionButton4;
    public final ThemeTextViewWithDrawable actionButton5;

    public BaseCardViewHolder(BindingComponent bindingComponent, View root, View dividerView, ConstraintLayout contentLayout, ConstraintLayout actionLayout, ConstraintLayout footerLayout, RelativeLayout badgeLayout, AppCompatImageView iconView, RelativeLayout tagLayout, AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView footnoteView, AppCompatTextView statusView, AppCompatTextView detailView, ThemeTextViewWithDrawable actionButton1, ThemeTextViewWithDrawable actionButton2, ThemeTextViewWithDrawable actionButton3, ThemeTextViewWithDrawable actionButton4, ThemeTextViewWithDrawable actionButton5) {
        // The leading 0 goes to BaseViewHolder2 unchanged, together with the root view and the
        // binding component, and that class decides what it means.
        super(0, root, bindingComponent);
        this.dividerView = dividerView;
        this.contentLayout = contentLayout;
        this.actionLayout = actionLayout;
        this.footerLayout = footerLayout;
        this.badgeLayout = badgeLayout;
        this.iconView = iconView;
        this.tagLayout = tagLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footnoteView = footnoteView;
        this.statusView = statusView;
        this.detailView = detailView;
        this.actionButton1 = actionButton1;
        this.actionButton2 = actionButton2;
        this.actionButton3 = actionButton3;
        this.actionButton4 = actionButton4;
        this.actionButton5 = actionButton5;
    }
}
