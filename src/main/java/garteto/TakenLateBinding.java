/*
 * Abstract layout binding for choosing when a dose was taken; the click listener reaches its
 * option fields through the activity's root binding, and subclasses decide how the two Boolean
 * variables reach the views.
 */
package garteto;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.modules.medicinechest.views.component.MCFieldItem;

/**
 * Holds the views of the taken-late layout: the three time options, the two buttons and the
 * loading and option-selected variables. Every view field is final and assigned once in the
 * constructor.
 */
public abstract class TakenLateBinding extends ViewDataBinding3 {

    public final ConstraintLayout parentLayout;

    public final IxriLixTextView titleTextView;

    public final IxriLixTextView subTextView;

    /**
     * The click listener shows or hides the icons of optionOne, optionTwo and optionThree to mark
     * the chosen option, and converts optionTwo's value text into the saved time when
     * selectedIndex is 1.
     */
    public final MCFieldItem optionOne;

    public final MCFieldItem optionTwo;

    public final MCFieldItem optionThree;

    public final IxriLixTextView selectedTime;

    public final ThemeButton primaryButton;

    public final ThemeButton secondaryButton;

    /**
     * Both variables start null; the click listener calls setOptionSelected with TRUE once a fixed
     * option is chosen.
     */
    public Boolean isLoading;

    public Boolean optionSelected;

    public TakenLateBinding(final BindingComponent bindingComponent, final View root, ConstraintLayout
        parentLayout, IxriLixTextView
    titleTextView, IxriLixTextView
    subTextView, MCFieldItem
        optionOne, MCFieldItem
        optionTwo, MCFieldItem
        optionThree, IxriLixTextView
    selectedTime, ThemeButton
        primaryButton, ThemeButton
        secondaryButton)
    {
        // Passes 0 to the base constructor, where the item and tabs bindings pass 3 and 1.
        super(0, root, bindingComponent);
        this.parentLayout = parentLayout;
        this.titleTextView = titleTextView;
        this.subTextView = subTextView;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.selectedTime = selectedTime;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    public abstract void setIsLoading(Boolean isLoading);

    public abstract void setOptionSelected(Boolean optionSelected);
}
