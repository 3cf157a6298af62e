/*
 * Abstract data-binding holder for a form with thirteen text inputs, a title and a message view.
 * The constructor stores every view once and hands the root and binding component to
 * BaseViewHolder2. Three getters expose particular inputs under the names other screen code reads,
 * so the numbering of the inputs is what ties each field to its meaning. selectedIndex is the only
 * field that can change after construction.
 */
package garteto;

import android.view.View;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextView;

public abstract class FormFieldsBinding extends BaseViewHolder2 {

    public final ThemeTextView titleView;

    public final IxriLixTextView messageView;

    /**
     * Not set by the constructor, so it stays null until something assigns it.
     */
    public Integer selectedIndex;

    public final IxriLixTextInputEditText inputOne;

    public final IxriLixTextInputEditText inputTwo;

    public final IxriLixTextInputEditText inputThree;

    public final IxriLixTextInputEditText inputFour;

    public final IxriLixTextInputEditText inputFive;

    public final IxriLixTextInputEditText inputSix;

    public final IxriLixTextInputEditText inputSeven;

    public final IxriLixTextInputEditText inputEight;

    public final IxriLixTextInputEditText inputNine;

    public final IxriLixTextInputEditText inputTen;

    public final IxriLixTextInputEditText inputEleven;

    public final IxriLixTextInputEditText inputTwelve;

    public final IxriLixTextInputEditText inputThirteen;

    /**
     * The thirteen inputs come first in argument order, then title and message, which is the
     * reverse of how the fields are declared; callers must follow this parameter order.
     */
    public FormFieldsBinding(BindingComponent bindingComponent, View root,
                                IxriLixTextInputEditText inputOne,
                                IxriLixTextInputEditText inputTwo,
                                IxriLixTextInputEditText inputThree,
                                IxriLixTextInputEditText inputFour,
                                IxriLixTextInputEditText inputFive,
                                IxriLixTextInputEditText inputSix,
                                IxriLixTextInputEditText inputSeven,
                                IxriLixTextInputEditText inputEight,
                                IxriLixTextInputEditText inputNine,
                                IxriLixTextInputEditText inputTen,
                                IxriLixTextInputEditText inputEleven,
                                IxriLixTextInputEditText inputTwelve,
                                IxriLixTextInputEditText inputThirteen,
                                ThemeTextView titleView,
                                IxriLixTextView messageView) {
        // The superclass gets the root view and the binding component before any view field is
        // stored.
        super(0, root, bindingComponent);
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.inputThree = inputThree;
        this.inputFour = inputFour;
        this.inputFive = inputFive;
        this.inputSix = inputSix;
        this.inputSeven = inputSeven;
        this.inputEight = inputEight;
        this.inputNine = inputNine;
        this.inputTen = inputTen;
        this.inputEleven = inputEleven;
        this.inputTwelve = inputTwelve;
        // Each input is stored in argument order, so inputN is always the Nth input argument; the
        // getters below depend on that numbering.
        this.inputThirteen = inputThirteen;

        this.titleView = titleView;
        this.messageView = messageView;
    }

    /** The date-filled input (the second), under the name the prescription form reads. */
    public IxriLixTextInputEditText getEtDateFilled() {
        // Returns the same object as inputTwo, so changes through either name affect one view.
        return inputTwo;
    }

    /** The compound input (the twelfth), under the name the field click listener reads. */
    public IxriLixTextInputEditText getSpCompound() {
        return inputTwelve;
    }

    /** The status (new or refill) input (the thirteenth), under the name the field click listener reads. */
    public IxriLixTextInputEditText getSpStatus() {
        // The status getter and the compound getter return distinct inputs, the thirteenth and
        // twelfth, so swapping constructor arguments would swap what these names refer to.
        return inputThirteen;
    }

}
