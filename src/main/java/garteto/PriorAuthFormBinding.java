package garteto;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.ixrilix.common.component.IxriLixAutoCompleteTextView;
import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeTextView;

/**
 * Constructor order is button, input, input layout, dropdown, title, error, description, footer.
 * Three arguments share IxriLixTextView, so a swap among them still compiles. viewModel stays
 * null until assigned.
 */
public abstract class PriorAuthFormBinding extends x77 {
    public final IxriLixAutoCompleteTextView dropdownField;
    public final ThemeTextView errorText;
    public final IxriLixTextView footerText;
    public final IxriLixTextView descriptionText;
    public final IxriLixTextInputEditText inputField;
    public final TextInputLayout inputLayout;
    public final ThemeButton submitButton;
    public final IxriLixTextView titleText;
    public SubmitOrderViewModel viewModel;

    public PriorAuthFormBinding(fk1 bindingComponent, View view, ThemeButton themeButton, IxriLixTextInputEditText priorAuthInput, TextInputLayout priorAuthInputLayout, IxriLixAutoCompleteTextView priorAuthDropdown, IxriLixTextView ixriLixTextView, ThemeTextView themeTextView, IxriLixTextView ixriLixTextView2, IxriLixTextView ixriLixTextView3) {
        super(4, view, bindingComponent);
        this.submitButton = themeButton;
        this.inputField = priorAuthInput;
        this.inputLayout = priorAuthInputLayout;
        this.dropdownField = priorAuthDropdown;
        this.titleText = ixriLixTextView;
        this.errorText = themeTextView;
        this.descriptionText = ixriLixTextView2;
        this.footerText = ixriLixTextView3;
    }
}
