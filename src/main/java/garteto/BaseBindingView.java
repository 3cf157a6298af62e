/*
 * Keeps the card, buttons, switch, text views, image views and group view handed over at
 * construction as public final fields, so subclasses and callers reach each child directly instead
 * of looking it up. The base holder receives the root view and the binding component.
 */
package garteto;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeImageView;
import com.ixrilix.common.component.theme.ThemeSwitchCompat;
import com.ixrilix.common.component.theme.ThemeTextView;

/**
 * Base binding that holds the twelve views of a card row for subclasses to bind.
 */
public abstract class BaseBindingView extends BaseViewHolder2 {
    public final CardView cardView;
    public final ThemeButton actionButton;
    public final ThemeSwitchCompat toggleSwitch;
    public final IxriLixTextView subtitleView;
    public final IxriLixTextView detailView;
    public final IxriLixTextView footerView;
    public final ThemeTextView hintView;
    public final ThemeImageView iconView;
    public final ThemeImageView secondaryIcon;
    public final IxriLixTextView titleView;
    public final ThemeButton emailButton;
    public final View groupView;

    /**
     * Arguments are positional, and their order differs from the field order. The first text view
     * becomes titleView, and the next three become subtitleView, detailView and footerView. The
     * two image views become iconView, then secondaryIcon. The first button becomes actionButton
     * and the last becomes emailButton. Callers must pass views in exactly this order.
     */
    public BaseBindingView(BindingComponent bindingComponent, View view, CardView cardView, IxriLixTextView ixriLixTextView, ThemeImageView themeImageView, ThemeImageView themeImageView2, ThemeButton themeButton, ThemeSwitchCompat themeSwitchCompat, IxriLixTextView ixriLixTextView2, IxriLixTextView ixriLixTextView3, IxriLixTextView ixriLixTextView4, ThemeTextView themeTextView, ThemeButton emailButton, View groupView) {
        super(0, view, bindingComponent);
        this.cardView = cardView;
        this.titleView = ixriLixTextView;
        this.iconView = themeImageView;
        this.secondaryIcon = themeImageView2;
        this.actionButton = themeButton;
        this.toggleSwitch = themeSwitchCompat;
        this.subtitleView = ixriLixTextView2;
        this.detailView = ixriLixTextView3;
        this.footerView = ixriLixTextView4;
        this.hintView = themeTextView;
        this.emailButton = emailButton;
        this.groupView = groupView;
    }
}
