/*
 * Click handler for a date text input whose behavior depends on mode. Modes other than 0 always
 * open the field's date picker with the host callback. In mode 0 a disabled field ignores the
 * click, an empty enabled field opens the picker, and a filled enabled field is cleared and gets
 * the calendar icon back instead. When the host fragment's state view is tagged with a StatesModel
 * whose abbreviation equals the self string, the fragment's date input is cleared as well.
 */
package garteto;

import android.content.Context;
import android.view.View;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.common.models.StatesModel;
import com.ixrilix.cpp.R;

public final class TextInputClickListener implements View.OnClickListener {
    public final int mode;
    public final IxriLixTextInputEditText editText;
    public final FormCallback host;

    public TextInputClickListener(IxriLixTextInputEditText editText, FormCallback host, int mode) {
        this.mode = mode;
        this.editText = editText;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        FormCallback formCallback = this.host;
        IxriLixTextInputEditText ixriLixTextInputEditText = this.editText;
        switch (mode) {
            case 0: {
                int defaultFlag = IxriLixTextInputEditText.DEFAULT_FLAG;
                if (ixriLixTextInputEditText.isEnabled()) {
                    String text = ixriLixTextInputEditText.getText();
                    // checkNotNull throws when getText returns null, so length is only read on a
                    // real string.
                    ObjectChecks.checkNotNull(text);
                    if (text.length() != 0) {
                        if (!ObjectChecks.areEqual(ixriLixTextInputEditText.getText(), "")) {
                            ixriLixTextInputEditText.setText("");
                            Context context = ixriLixTextInputEditText.getContext();
                            ObjectChecks.checkNotNull(context);
                            ixriLixTextInputEditText.setIconDrawable(context.getDrawable(R.drawable.ic_calendar_new));
                            // With no host, only this field is cleared.
                            if (formCallback != null) {
                                MemberInfoFragment memberInfoFragment = formCallback.fragment;
                                StatesModel statesModel = (StatesModel) memberInfoFragment.getBinding().stateView.getTag();
                                // The fragment's own dateInput is reset only when the tagged
                                // StatesModel has the abbreviation of R.string.self; an untagged
                                // state view passes null into the comparison.
                                if (ObjectChecks.areEqual(statesModel != null ? statesModel.getAbbreviation() : null, memberInfoFragment.getString(R.string.self))) {
                                    memberInfoFragment.getBinding().dateInput.setText("");
                                    memberInfoFragment.getBinding().dateInput.setIconDrawable(memberInfoFragment.requireContext().getDrawable(R.drawable.ic_calendar_new));
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                    }
                    // Reached with an enabled, empty field, so the click opens the picker instead
                    // of clearing.
                    ixriLixTextInputEditText.showDatePicker(formCallback);
                    return;
                }
                return;
            }
            // Mode 1 and every other nonzero mode open the picker without checking whether the
            // field is enabled.
            case 1: {
                int defaultFlag = IxriLixTextInputEditText.DEFAULT_FLAG;
                ixriLixTextInputEditText.showDatePicker(formCallback);
                return;
            }
            default: {
                int defaultFlag = IxriLixTextInputEditText.DEFAULT_FLAG;
                ixriLixTextInputEditText.showDatePicker(formCallback);
                return;
            }
        }
    }
}
