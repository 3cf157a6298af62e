/*
 * End-icon handler for a password toggle. It holds the EditText, reports whether the text is
 * masked, and can apply PasswordTransformationMethod. The icon defaults to design_password_eye
 * unless a nonzero resource is passed, clicks go to a listener built around this handler, and both
 * setEditText and onStart call refreshIconState.
 */
package garteto;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrilix.cpp.R;

public final class PasswordToggleDelegate extends EndIconHandler {

  public EditText editText;

  public int endIconMode;

  public final  ClickActionListener2 onIconClick;

  public PasswordToggleDelegate(
     EndIconHost host,
      final int iconRes) {
    super(host);
    this.endIconMode = R.drawable.design_password_eye;
    this.onIconClick = new ClickActionListener2LibraryCopies(9, this);
    // An iconRes of 0 keeps the default eye drawable.
    if (iconRes != 0) {
      this.endIconMode = iconRes;
    }
  }

  @Override
  public final int getContentDescriptionRes() {
    return R.string.password_toggle_content_description;
  }

  @Override
  public final int getIconRes() {
    return this.endIconMode;
  }

  @Override
  public final  View.OnClickListener getOnIconClickListener() {
    return this.onIconClick;
  }

  @Override
  public final boolean isIconEnabled() {
    return true;
  }

  @Override
  public final boolean isPasswordHidden() {
    // True when editText is null or its transformation is anything but a
    // PasswordTransformationMethod, so false only while the text is masked.
    return !(this.editText != null && this.editText.getTransformationMethod() instanceof PasswordTransformationMethod);
  }

  @Override
  public final void onStart() {
    refreshIconState();
  }

  @Override
  public final void setEditText(
     EditText editText) {
    this.editText = editText;
    refreshIconState();
  }

  @Override
  public final void applyPasswordTransformation() {
    TextView text;
    // Masks only when the input type equals one of four listed values; any other type, or no
    // EditText, leaves the text unchanged.
    if ((text = this.editText) != null && (text.getInputType() == 16 || text.getInputType() == 128 || text.getInputType() == 144 || text.getInputType() == 224)) {
      this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
  }

  @Override
  public final void maskPassword() {
    TextView text;
    if ((text = this.editText) != null) {
      // Unlike applyPasswordTransformation, this masks whatever the input type, skipping only a
      // null EditText.
      text.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
  }
}
