/*
 * Abstract data-binding base holding two text inputs and a submit button, each assigned once from
 * the constructor in the order given.
 */
package garteto;

import android.view.View;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.common.component.theme.ThemeButton;

public abstract class TwoFieldFormBinding extends ViewDataBinding3 {
  public final IxriLixTextInputEditText firstInput;
  public final IxriLixTextInputEditText secondInput;
  public final ThemeButton submitButton;

  public TwoFieldFormBinding(
      BindingComponent bindingComponent,
      View view,
      IxriLixTextInputEditText ixriLixTextInputEditText,
      IxriLixTextInputEditText ixriLixTextInputEditText2,
      ThemeButton themeButton) {
    super(0, view, bindingComponent);
    // Argument order decides which input is first, so swapping the two inputs compiles without
    // error.
    this.firstInput = ixriLixTextInputEditText;
    this.secondInput = ixriLixTextInputEditText2;
    this.submitButton = themeButton;
  }
}
