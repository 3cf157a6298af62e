package garteto;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.IxriLixTextView;

/**
 * Holds the views of one taken-late layout. Every field is final and assigned once in the
 * constructor.
 */
public abstract class TakenLateBinding extends ViewDataBinding3 {

    public final ConstraintLayout parentLayout;

    public final IxriLixTextView titleTextView;

    public final IxriLixTextView subTextView;

    public final ImageView optionOne;

    public final ImageView optionTwo;

    public final IxriLixTextView selectedTime;

    public TakenLateBinding(final BindingComponent bindingComponent, final View root, ConstraintLayout
        parentLayout, IxriLixTextView
    titleTextView, IxriLixTextView
    subTextView, ImageView
        optionOne, ImageView
        optionTwo, IxriLixTextView
    selectedTime)
    {
        super(0, root, bindingComponent);
        this.parentLayout = parentLayout;
        this.titleTextView = titleTextView;
        this.subTextView = subTextView;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.selectedTime = selectedTime;
    }
}
