package garteto;

/**
 * Text listener of the other registration member lookup fields: kind 0 sends the group number
 * (the field whose help shows the rx group tooltip) to rxGroupNumber, any other value the last
 * name to lastName.
 */
public final class FieldEditedCallback implements OtpCodeListener {
  public final int kind;
  public final RegistrationDetailsFragment host;

  public FieldEditedCallback(RegistrationDetailsFragment host, int i) {
    this.kind = i;
    this.host = host;
  }

  @Override
  public final void onTextChanged(String text) {
    DetailsOwner viewModel = this.host.getViewModel();
    switch (this.kind) {
      case 0:
        viewModel.rxGroupNumber.setValue(text);
        return;
      default:
        viewModel.lastName.setValue(text);
        return;
    }
  }
}
