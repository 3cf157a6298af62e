/*
 * Abstract data-binding base that keeps the views of a form: text inputs, check boxes, a title,
 * subtitle, error text and a submit button. Each view is assigned once in the constructor and
 * never reassigned. Subclasses implement setEnabled, and enabled is the one mutable field.
 */
package garteto;

import android.view.View;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeCheckBox;
import com.ixrilix.common.component.theme.ThemeTextView;

public abstract class BaseFormBinding extends ViewDataBinding3 {
  public final IxriLixTextView titleView;
  public final ThemeTextView subtitleView;
  public final ThemeCheckBox termsCheckBox;
  public final IxriLixTextInputEditText emailInput;
  public final IxriLixTextInputEditText passwordInput;
  public final ThemeTextView errorView;
  public final IxriLixTextInputEditText confirmPasswordInput;
  public final IxriLixTextInputEditText firstNameInput;
  public final IxriLixTextInputEditText lastNameInput;
  public final ThemeCheckBox privacyCheckBox;
  // The same check box, under the name AddPaymentActivity reads it by.
  public final ThemeCheckBox fsaCheckBox;
  public final IxriLixTextInputEditText phoneInput;
  public final ThemeButton submitButton;
  /**
   * Mutable and nullable, unlike the view fields.
   */
  public Boolean enabled;

  /**
   * Arguments map to fields by position, for example ixriLixTextInputEditText to emailInput and
   * ixriLixTextInputEditText2 to passwordInput, so swapping two arguments of the same type
   * compiles and silently swaps the views.
   */
  public BaseFormBinding(
      BindingComponent bindingComponent,
      View view,
      IxriLixTextView ixriLixTextView,
      ThemeTextView themeTextView,
      ThemeCheckBox themeCheckBox,
      IxriLixTextInputEditText ixriLixTextInputEditText,
      IxriLixTextInputEditText ixriLixTextInputEditText2,
      ThemeTextView themeTextView2,
      IxriLixTextInputEditText ixriLixTextInputEditText3,
      IxriLixTextInputEditText ixriLixTextInputEditText4,
      IxriLixTextInputEditText ixriLixTextInputEditText5,
      ThemeCheckBox themeCheckBox2,
      IxriLixTextInputEditText ixriLixTextInputEditText6,
      ThemeButton themeButton) {
    // The view and bindingComponent go to the superclass in the reverse of this constructor's
    // order.
    super(0, view, bindingComponent);
    this.titleView = ixriLixTextView;
    this.subtitleView = themeTextView;
    this.termsCheckBox = themeCheckBox;
    this.emailInput = ixriLixTextInputEditText;
    this.passwordInput = ixriLixTextInputEditText2;
    this.errorView = themeTextView2;
    this.confirmPasswordInput = ixriLixTextInputEditText3;
    this.firstNameInput = ixriLixTextInputEditText4;
    this.lastNameInput = ixriLixTextInputEditText5;
    this.privacyCheckBox = themeCheckBox2;
    // Both fields hold themeCheckBox2, so state changed through either one shows through the
    // other.
    this.fsaCheckBox = themeCheckBox2;
    this.phoneInput = ixriLixTextInputEditText6;
    this.submitButton = themeButton;
  }

  /**
   * Subclasses supply the behaviour, and null is a legal argument.
   */
  public abstract void setEnabled(Boolean bool);
}
