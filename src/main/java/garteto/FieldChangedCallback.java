package garteto;

/**
 * Text listener of the registration member lookup fields: kind 0 sends the member id to memberNo,
 * kind 1 the first name to firstName, any other value the birth date to birthDate.
 */
public final class FieldChangedCallback implements OtpCodeListener {
  public final int kind;
  public final RegistrationDetailsFragment host;

  public FieldChangedCallback(RegistrationDetailsFragment host, int i) {
    this.kind = i;
    this.host = host;
  }

  @Override
  public final void onTextChanged(String text) {
    DetailsOwner viewModel = this.host.getViewModel();
    switch (this.kind) {
      case 0:
        viewModel.memberNo.setValue(text);
        return;
      case 1:
        viewModel.firstName.setValue(text);
        return;
      default:
        viewModel.birthDate.setValue(text);
        return;
    }
  }
}
