/*
 * Handles the two click actions of the MFA screen, chosen by type. Type 0 resends the code to the
 * phone number and state token already stored on the activity. Any other type either submits a
 * phone number or verifies a token, launching a SendCodeTask or VerifyCodeTask in the view model's
 * scope once its input passes the checks. That path decides which step it is in by comparing the
 * cancel button's text with the send_code string. It reports bad input as an error on the matching
 * form field instead of launching anything.
 */
package garteto;

import android.view.View;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.login.views.activities.MFAActivity;

import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;

public final class MfaClickListener implements android.view.View.OnClickListener {
    /**
     * 0 selects the resend action; every other value selects the send-or-verify action.
     */
    public final int type;
    public final MFAActivity activity;

    public MfaClickListener(MFAActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View p0) {
        switch (type) {
            case 0: {
                int initialFlag = MFAActivity.initialFlag;
                ViewModelState viewModel = activity.getViewModel();
                String mfaStateToken = activity.mfaStateToken;
                String mfaPhoneNumber = activity.mfaPhoneNumber;
                // The country code is sent with a leading plus, so "1" gives "+1".
                String countryCode = MessageFormatter.concat("+", activity.countryCode);
                CoroutineLauncher.launch(ViewModelScope.of(viewModel), null, null,
                        new SendCodeTask(viewModel, "RESEND", null, null, countryCode, mfaPhoneNumber, mfaStateToken, null), 3);
                return;
            }
            default: {
                int initialFlag = MFAActivity.initialFlag;
                // The phone number is read from the form's passwordInput field.
                String text = ((FormBinding) activity.getRootBinding()).passwordInput.getText();
                // strip whitespace, brackets and dashes from the phone number
                String phoneNumber;
                // A null field text skips all stripping and gives a null number, which then fails
                // the send-step check.
                if (text != null) {
                    String trimmed = CommonUtils.removeWhitespace(text);
                    String withoutOpening;
                    if (trimmed != null) {
                        // Parentheses are escaped because they are regex metacharacters, and the
                        // three patterns are compiled again on each click. Example after
                        // whitespace removal: "(555)123-4567" becomes "555)123-4567", then
                        // "555123-4567", then "5551234567".
                        Pattern pattern = Pattern.compile("\\(");
                        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                        withoutOpening = pattern.matcher(trimmed).replaceAll("");
                        Intrinsics.checkNotNullExpressionValue(withoutOpening, "replaceAll(...)");
                    } else {
                        withoutOpening = null;
                    }
                    String withoutClosing;
                    if (withoutOpening != null) {
                        Pattern pattern = Pattern.compile("\\)");
                        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                        withoutClosing = pattern.matcher(withoutOpening).replaceAll("");
                        Intrinsics.checkNotNullExpressionValue(withoutClosing, "replaceAll(...)");
                    } else {
                        withoutClosing = null;
                    }
                    if (withoutClosing != null) {
                        Pattern pattern = Pattern.compile("-");
                        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                        phoneNumber = pattern.matcher(withoutClosing).replaceAll("");
                        Intrinsics.checkNotNullExpressionValue(phoneNumber, "replaceAll(...)");
                    } else {
                        phoneNumber = null;
                    }
                } else {
                    phoneNumber = null;
                }
                // The stripped number is stored, so a later resend uses the same number.
                activity.mfaPhoneNumber = phoneNumber;
                // If the button still shows the send_code text, the number has not been submitted
                // yet; otherwise the click verifies a token.
                if (Intrinsics.areEqual(((FormBinding) activity.getRootBinding()).cancelButton.getText(), activity.getApplication().getText(R.string.send_code))) {
                    // The country code is set to "1" before it is read back below for the blank
                    // check and the dial code.
                    activity.countryCode = "1";
                    // Exactly ten characters are required after stripping: "5551234567" passes,
                    // while "15551234567" or "555123456" sets the valid-phone error on
                    // passwordInput.
                    boolean phoneValid = phoneNumber != null && !StringUtils.isBlank(phoneNumber) && phoneNumber.length() == 10;
                    String countryCode = activity.countryCode;
                    boolean countryCodeBlank = countryCode == null || StringUtils.isBlank(countryCode);
                    if (!phoneValid) {
                        ((FormBinding) activity.getRootBinding()).passwordInput.setError(activity.getString(R.string.enter_valid_phone_number));
                    } else if (countryCodeBlank) {
                        ((FormBinding) activity.getRootBinding()).confirmInput.setError("Enter country code");
                    } else {
                        ViewModelState viewModel = activity.getViewModel();
                        String dialCode = MessageFormatter.concat("+", activity.countryCode);
                        String mfaStateToken = activity.mfaStateToken;
                        String mfaStatus = activity.mfaStatus;
                        String mfaVerifyLink = activity.mfaVerifyLink;
                        String mfaEnrollLink = activity.mfaEnrollLink;
                        // Sends the stored status, enroll and verify links and state token,
                        // together with the stripped number and "+1".
                        CoroutineLauncher.launch(ViewModelScope.of(viewModel), null, null,
                                new SendCodeTask(viewModel, mfaStatus, mfaEnrollLink, mfaVerifyLink, dialCode, phoneNumber, mfaStateToken, null), 3);
                    }
                } else {
                    String token = activity.getViewModel().tokenState.value;
                    // The token comes from the view model's tokenState, not from a view, and must
                    // be non-blank with exactly six characters. For example, "123456" passes,
                    // while "12345" sets the token error on emailInput.
                    if (token != null && !StringUtils.isBlank(token) && token.length() == 6) {
                        ViewModelState viewModel = activity.getViewModel();
                        String userName = activity.userName;
                        String password = activity.password;
                        String mfaStatus = activity.mfaStatus;
                        String mfaStateToken = activity.mfaStateToken;
                        String factorId = activity.factorId;
                        // Verification passes the stored user name, password, factor id and state
                        // token to the task.
                        CoroutineLauncher.launch(ViewModelScope.of(viewModel), null, null,
                                new VerifyCodeTask(mfaStatus, userName, password, factorId, mfaStateToken, null, viewModel), 3);
                    } else {
                        ((FormBinding) activity.getRootBinding()).emailInput.setError(activity.getString(R.string.enter_valid_token));
                    }
                }
                return;
            }
        }
    }
}
