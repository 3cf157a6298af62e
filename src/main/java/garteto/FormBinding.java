/*
 * Abstract data-binding class for a form screen. It holds references to the form's views: three
 * text inputs, submit and cancel buttons, a title, a message, and three constraint-layout groups
 * that let whole sections be shown or hidden together. The constructor only stores the views it
 * receives. The viewModel field is separate and is left for later assignment.
 */
package garteto;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeTextView;

public abstract class FormBinding extends BaseViewHolder2 {
    public final Group contentGroup;
    public final IxriLixTextInputEditText emailInput;
    public final ThemeButton submitButton;
    public final IxriLixTextInputEditText passwordInput;
    public final IxriLixTextInputEditText confirmInput;
    public final ThemeTextView titleView;
    public final IxriLixTextView messageView;
    public final ThemeButton cancelButton;
    public final Group errorGroup;
    public final Group extraGroup;
    /**
     * Not set by the constructor, so it stays null until assigned, and binding code that reads it
     * must allow for that.
     */
    public ViewModelState viewModel;

    /**
     * Each view reference is stored exactly as passed, so the caller must supply them in this
     * parameter order.
     */
    public FormBinding(BindingComponent bindingComponent, View view, Group contentGroup, IxriLixTextInputEditText emailInput, ThemeButton submitButton, IxriLixTextInputEditText passwordInput, IxriLixTextInputEditText confirmInput, ThemeTextView titleView, IxriLixTextView messageView, ThemeButton cancelButton, Group errorGroup, Group extraGroup) {
        super(4, view, bindingComponent);
        this.contentGroup = contentGroup;
        this.emailInput = emailInput;
        this.submitButton = submitButton;
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
        this.titleView = titleView;
        this.messageView = messageView;
        this.cancelButton = cancelButton;
        this.errorGroup = errorGroup;
        this.extraGroup = extraGroup;
    }
}
