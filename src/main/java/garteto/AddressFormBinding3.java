/*
 * Holds direct references to the views of a form layout: a constraint container, three text inputs
 * and a nested list-items binding. The constructor hands them in once and keeps them final.
 * Concrete subclasses supply the binding logic; this type only fixes the view fields.
 */
package garteto;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.IxriLixTextInputEditText;

public abstract class AddressFormBinding3 extends ViewDataBinding {

    public final ConstraintLayout container;

    public final IxriLixTextInputEditText firstInput;

    public final IxriLixTextInputEditText secondInput;

    public final IxriLixTextInputEditText thirdInput;

    /**
     * Binding of an included layout, kept next to the three inputs.
     */
    public final ListItemsBinding viewModelHolder;

    public AddressFormBinding3(DataBindingComponent dataBindingComponent, View view, ConstraintLayout constraintLayout, IxriLixTextInputEditText ixriLixTextInputEditText, IxriLixTextInputEditText ixriLixTextInputEditText2, IxriLixTextInputEditText ixriLixTextInputEditText3, ListItemsBinding listItemsBinding) {
        super(1, view, dataBindingComponent);
        this.container = constraintLayout;
        this.firstInput = ixriLixTextInputEditText;
        this.secondInput = ixriLixTextInputEditText2;
        this.thirdInput = ixriLixTextInputEditText3;
        this.viewModelHolder = listItemsBinding;
    }
}
