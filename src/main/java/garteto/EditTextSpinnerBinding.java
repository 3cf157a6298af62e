/*
 * Base binding that exposes a text input field and a spinner from one inflated layout, and passes
 * the root view and binding component on to the shared holder.
 */
package garteto;

import android.view.View;
import android.widget.Spinner;

import com.ixrilix.common.component.IxriLixTextInputEditText;

public abstract class EditTextSpinnerBinding extends BaseViewHolder2
{
    public final IxriLixTextInputEditText editText;
    public final Spinner spinner;
    
    public EditTextSpinnerBinding(final BindingComponent bindingComponent, final View view, final IxriLixTextInputEditText editText, final Spinner spinner) {
        super(0, view, bindingComponent);
        this.editText = editText;
        this.spinner = spinner;
    }
}
