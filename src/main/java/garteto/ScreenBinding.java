/*
 * Holds a data-bound screen layout's child views and nested bindings as final fields, plus mutable
 * title, subtitle, button text and enabled values. A concrete subclass supplies the three abstract
 * setters. The constructor only wires views and never touches the mutable values, so they stay
 * null until a subclass or caller assigns them.
 */
package garteto;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.CircularProgressView;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeTextView;

public abstract class ScreenBinding
extends ViewDataBinding3 {
    public final ThemeButton actionButton;
    public final ThemeTextView captionView;
    public final Group groupFooter;
    public final Group groupHeader;
    public final DashboardHeaderBinding headerBinder;
    public final AppCompatImageView iconView;
    public final ConstraintLayout layoutMain;
    public final ConstraintLayout layoutSecondary;
    public final ShimmerItemBinding controller;
    /**
     * Boxed, so null is a valid state distinct from false.
     */
    public Boolean enabled;
    public final CircularProgressView progressView;
    public final IxriLixTextView quaternaryText;
    public final IxriLixTextView quinaryText;
    public final IxriLixTextView secondaryText;
    public final IxriLixTextView tertiaryText;
    /**
     * Mutable, unlike the view fields, and not set by the constructor.
     */
    public String titleText;
    public final ThemeTextView statusView;
    public final IxriLixTextView primaryText;
    public final ThemeTextView titleView;
    public String buttonText;
    public String subtitleText;

    /**
     * Arguments arrive in a different order from the fields. The three ThemeTextViews become
     * titleView, statusView and captionView, and the five IxriLixTextViews fill primaryText
     * through quinaryText in turn.
     */
    public ScreenBinding(DataBindingComponent dataBindingComponent, View view, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, Group group, ThemeTextView themeTextView, AppCompatImageView appCompatImageView, DashboardHeaderBinding dashboardHeaderBinding, Group group2, ShimmerItemBinding shimmerItemBinding, CircularProgressView circularProgressView, ThemeTextView themeTextView2, IxriLixTextView ixriLixTextView, IxriLixTextView ixriLixTextView2, IxriLixTextView ixriLixTextView3, IxriLixTextView ixriLixTextView4, IxriLixTextView ixriLixTextView5, ThemeTextView themeTextView3, ThemeButton themeButton) {
        // The superclass receives the root view and binding component before the final view fields
        // are assigned; each argument is stored as given, with no null check.
        super(2, view, dataBindingComponent);
        this.layoutMain = constraintLayout;
        this.layoutSecondary = constraintLayout2;
        this.groupHeader = group;
        this.titleView = themeTextView;
        this.iconView = appCompatImageView;
        this.headerBinder = dashboardHeaderBinding;
        this.groupFooter = group2;
        this.controller = shimmerItemBinding;
        this.progressView = circularProgressView;
        this.statusView = themeTextView2;
        this.primaryText = ixriLixTextView;
        this.secondaryText = ixriLixTextView2;
        this.tertiaryText = ixriLixTextView3;
        this.quaternaryText = ixriLixTextView4;
        this.quinaryText = ixriLixTextView5;
        this.captionView = themeTextView3;
        this.actionButton = themeButton;
    }

    /**
     * Boxed parameter, so an implementation must handle null as well as true and false.
     */
    public abstract void applyEnabled(Boolean value);

    /**
     * Abstract, so this class keeps no value of its own on a call; storing and applying it is left
     * to the implementing subclass.
     */
    public abstract void applySubtitle(String value);

    public abstract void applyTitle(String value);
}
