/*
 * Holds the views of the prior authorization details layout as final fields. A subclass finds the
 * views in the root and hands them to the protected constructor, which sets each field once. This
 * class reads no data and binds nothing itself. It passes the binding component and root to
 * ViewDataBinding3 with a last argument of 1. The nested filter content comes in as its own
 * ContentDpcFilterBinding, mboundView0, beside the FrameLayout filterLayout.
 */
package garteto;

import android.view.View;
import android.widget.FrameLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeTextView;

/**
 * Binding of activity_prior_auth_details, with the view names PriorAuthDetailsActivity reads;
 * PriorAuthDetailsBinding fills it.
 */
public abstract class PriorAuthDetailsBindingBase extends ViewDataBinding3 {
    /**
     * Dates come as label and value pairs (state, start, end), each label field next to its value
     * field.
     */
    public final IxriLixTextView stateDateLabel;
    public final IxriLixTextView stateDateValue;
    public final ThemeButton ctaButton;
    public final IxriLixTextView requestedDateView;
    public final IxriLixTextView brandNameView;
    public final IxriLixTextView genericNameView;
    public final ThemeTextView labelNameView;
    /** The included content_dpc_filter layout (PriorAuthDetailsBinding reads it under this name). */
    public final ContentDpcFilterBinding mboundView0;
    public final IxriLixTextView startDateLabel;
    public final IxriLixTextView startDateValue;
    public final IxriLixTextView endDateLabel;
    public final IxriLixTextView endDateValue;
    public final IxriLixTextView expiresView;
    public final FrameLayout filterLayout;
    public final IxriLixTextView physicianView;
    public final IxriLixTextView statusView;
    public final IxriLixTextView paNumberView;
    public final IxriLixTextView refillsView;
    public final IxriLixTextView messageView;

    /**
     * Parameters arrive in field order. Most share the IxriLixTextView type, so two swapped
     * arguments still compile but fill the wrong fields.
     */
    protected PriorAuthDetailsBindingBase(Object bindingComponent, View root,
            IxriLixTextView stateDateLabel, IxriLixTextView stateDateValue, ThemeButton ctaButton,
            IxriLixTextView requestedDateView, IxriLixTextView brandNameView,
            IxriLixTextView genericNameView, ThemeTextView labelNameView,
            ContentDpcFilterBinding mboundView0, IxriLixTextView startDateLabel,
            IxriLixTextView startDateValue, IxriLixTextView endDateLabel,
            IxriLixTextView endDateValue, IxriLixTextView expiresView, FrameLayout filterLayout,
            IxriLixTextView physicianView, IxriLixTextView statusView, IxriLixTextView paNumberView,
            IxriLixTextView refillsView, IxriLixTextView messageView) {
        // Runs before any field below is assigned, so anything the superclass does in its
        // constructor sees every view field still null.
        super(bindingComponent, root, 1);
        this.stateDateLabel = stateDateLabel;
        this.stateDateValue = stateDateValue;
        this.ctaButton = ctaButton;
        this.requestedDateView = requestedDateView;
        this.brandNameView = brandNameView;
        this.genericNameView = genericNameView;
        this.labelNameView = labelNameView;
        this.mboundView0 = mboundView0;
        this.startDateLabel = startDateLabel;
        this.startDateValue = startDateValue;
        this.endDateLabel = endDateLabel;
        this.endDateValue = endDateValue;
        this.expiresView = expiresView;
        this.filterLayout = filterLayout;
        this.physicianView = physicianView;
        this.statusView = statusView;
        this.paNumberView = paNumberView;
        this.refillsView = refillsView;
        this.messageView = messageView;
    }
}
