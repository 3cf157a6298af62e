package garteto;

/**
 * kind 0 sends the code to the primary presenter, 2 to the confirmation presenter, any other value to the
 * secondary.
 */
public final class RouteListener implements OtpCodeListener {
  public final int kind;
  public final RegisterAccountFragment host;

  public RouteListener(RegisterAccountFragment host, int i) {
    this.kind = i;
    this.host = host;
  }

  @Override
  public final void onTextChanged(String otpCode) {
    switch (this.kind) {
      case 0:
        MessagePresenter messagePresenter = this.host.getViewModel().emailState;
        // With no presenter the code is dropped.
        if (messagePresenter != null) {
          messagePresenter.setValue(otpCode);
          return;
        }
        return;
      case 2:
        // The confirmation e-mail field's text.
        MessagePresenter confirmPresenter = this.host.getViewModel().confirmEmailState;
        if (confirmPresenter != null) {
          confirmPresenter.setValue(otpCode);
        }
        return;
      default:
        MessagePresenter messagePresenter2 = this.host.getViewModel().usernameState;
        if (messagePresenter2 != null) {
          messagePresenter2.setValue(otpCode);
          return;
        }
        return;
    }
  }
}
