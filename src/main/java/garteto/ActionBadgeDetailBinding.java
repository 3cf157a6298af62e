/*
 * Stores twelve view references, eight text views and four linear layouts, exactly as a subclass's
 * constructor passes them in; nothing here looks views up or binds data, so the caller decides
 * which view lands in which field.
 */
package garteto;

import android.view.View;
import android.widget.LinearLayout;

import com.ixrilix.common.component.IxriLixTextView;
import androidx.databinding.DataBindingComponent;

/**
 * Holds references to the inflated views so subclasses can bind data to them.
 */
public abstract class ActionBadgeDetailBinding extends ViewDataBinding3 {
    /**
     * Every view field is public and final: the constructor is its only writer, so a null passed
     * in stays null for the binding's whole life.
     */
    public final IxriLixTextView actionLabel;

    public final LinearLayout actionContainer;

    public final IxriLixTextView badgeText;

    public final LinearLayout badgeContainer;

    public final IxriLixTextView detailText;

    public final LinearLayout detailContainer;

    public final IxriLixTextView valueLabel;

    public final LinearLayout valueContainer;

    public final IxriLixTextView titleText;

    public final IxriLixTextView subtitleText;

    public final IxriLixTextView valueText;

    public final IxriLixTextView footnoteText;

    /**
     * Parameter order differs from field order. footnoteText is the fifth argument and valueLabel
     * the last, so callers must pass views by parameter position, not by field order.
     */
    public ActionBadgeDetailBinding(DataBindingComponent bindingComponent, View root,
            IxriLixTextView actionLabel,
            IxriLixTextView badgeText,
            IxriLixTextView detailText,
            LinearLayout actionContainer,
            IxriLixTextView footnoteText,
            LinearLayout badgeContainer,
            LinearLayout detailContainer,
            IxriLixTextView subtitleText,
            IxriLixTextView titleText,
            LinearLayout valueContainer,
            IxriLixTextView valueText,
            IxriLixTextView valueLabel) {
        // The superclass is built before any field is written, so during its constructor these
        // references are still unset.
        super(0, root, bindingComponent);
        // Each assignment matches a parameter to the field of the same name, so swapping two
        // same-typed arguments compiles and silently mixes views.
        this.actionLabel = actionLabel;
        this.actionContainer = actionContainer;
        this.badgeText = badgeText;
        this.badgeContainer = badgeContainer;
        this.detailText = detailText;
        this.detailContainer = detailContainer;
        this.valueLabel = valueLabel;
        this.valueContainer = valueContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.footnoteText = footnoteText;
    }
}
