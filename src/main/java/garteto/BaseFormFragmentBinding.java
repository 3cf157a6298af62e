/*
 * Abstract binding holder for a form layout. It keeps final references to the title, description
 * and cancel texts, a submit button, a checkbox, an icon, two text inputs and the root
 * ConstraintLayout, plus a mutable LoginViewModel slot. A subclass supplies the already-found
 * views, and the constructor passes 0, the root view and the binding component to BaseViewHolder2.
 */
package garteto;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.IxriLixButton;
import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.common.component.IxriLixTextView;

public abstract class BaseFormFragmentBinding extends BaseViewHolder2 {
    public final IxriLixTextView cancelText;
    public final CheckBox checkBox;
    public final IxriLixTextView descriptionText;
    public final IxriLixTextInputEditText firstInput;
    public final ImageView iconView;
    public final ConstraintLayout rootLayout;
    public final IxriLixTextInputEditText secondInput;
    public final IxriLixButton submitButton;
    public final IxriLixTextView titleText;
    /**
     * Not final and not set by the constructor, so it stays null until something assigns it.
     */
    public LoginViewModel viewModel;

    public BaseFormFragmentBinding(BindingComponent bindingComponent, View view, IxriLixTextView ixriLixTextView, IxriLixButton ixriLixButton, IxriLixTextView ixriLixTextView2, IxriLixTextView ixriLixTextView3, CheckBox checkBox, ConstraintLayout constraintLayout, ImageView imageView, IxriLixTextInputEditText ixriLixTextInputEditText, IxriLixTextInputEditText ixriLixTextInputEditText2) {
        // Parameter order differs from field order: title, submit button, description, cancel
        // text, checkbox, layout, icon, then the first and second inputs, so callers must pass
        // views in exactly that sequence.
        super(0, view, bindingComponent);
        this.titleText = ixriLixTextView;
        this.submitButton = ixriLixButton;
        this.descriptionText = ixriLixTextView2;
        this.cancelText = ixriLixTextView3;
        this.checkBox = checkBox;
        this.rootLayout = constraintLayout;
        this.iconView = imageView;
        this.firstInput = ixriLixTextInputEditText;
        this.secondInput = ixriLixTextInputEditText2;
    }
}
