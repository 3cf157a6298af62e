/*
 * Lets one object answer five listener interfaces on behalf of the screen or view held in target.
 * Only onTextChanged reads kind: 10 scores a password on a strength view, 15 copies text into a
 * member form's state input, and any other value forwards to a temporary-password screen. Each
 * other callback serves a single target type and ignores kind. The target field is read fresh on
 * every call, so replacing it redirects later callbacks.
 */
package garteto;

import android.text.Html;
import android.view.View;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.common.component.PwdStrengthValidatorView;
import com.ixrilix.common.component.WheelView;
import com.ixrilix.common.models.StatesModel;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.PharmacyLocateResult;
import com.ixrilix.modules.login.views.activities.TempPwdChangeActivity;
import com.ixrilix.modules.notificationsettings.views.activities.NotificationSettingsActivity;

import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each method casts target to the type its callback needs; kind decides the branch where a method
 * switches on it. A target of the wrong type for the method called fails with ClassCastException.
 * The library kinds this class once held are in MultiTypeDelegateLibraryCopies; updateOrderStatus,
 * whose target (OrderListFragment2) no code passes, is in MultiTypeDelegateUncreated.
 */
public final class MultiTypeDelegate implements ErrorHandler, OtpCodeListener, PositionListener, VoiceSearchListener, PharmacyResultListener {

    // Selects which of the shared callbacks' behaviours applies to the target.
    public final int kind;
    /**
     * Public and writable, and cast anew at every call; a null target makes each callback fail
     * when it dereferences the cast.
     */
    public Object target;

    public MultiTypeDelegate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Hands the result and selected index unchanged to the pharmacy locator fragment.
     */
    @Override
    public void onLocateResult(PharmacyLocateResult result, int mSelectedIndex) {
        ((PharmacyLocatorFragment) this.target).onPharmacySelected(result, mSelectedIndex);
    }

    @Override
    public void onPositionChanged(int from, int to) {
        // Only a move between 10 and 11, in either direction, goes on. From 10 to 11 or from 11 to
        // 10 flips the wheel, while 9 to 10 or 11 to 12 returns at once.
        if ((from != 10 || to != 11) && (from != 11 || to != 10)) {
            return;
        }
        TimePickerFragment timePickerFragment = (TimePickerFragment) this.target;
        SpinnerRegistry wheelPickerBinding2 = timePickerFragment.binding;
        // An unset binding throws the uninitialized-property exception naming mBinding; the throw
        // null after it is never reached.
        if (wheelPickerBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        WheelView wheelFirst = wheelPickerBinding2.periodWheel;
        if (wheelPickerBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        int selectedItemPosition = wheelFirst.getSelectedItemPosition();
        // Toggles the AM/PM wheel with animation: 0 becomes 1, any other position becomes 0.
        wheelFirst.setSelectedPosition(selectedItemPosition == 0 ? 1 : 0, true);
    }

    /**
     * The listener hears every change, the empty string included, before any check. An empty
     * password hides the view, resets validity to false and returns.
     */
    @Override
    public void onTextChanged(String password) {
        int kind = this.kind;
        switch (kind) {
            case 10:
                PwdStrengthValidatorView pwdStrengthValidatorView = (PwdStrengthValidatorView) this.target;
                PwdValidatorListener pwdValidatorListener = pwdStrengthValidatorView.validatorListener;
                if (pwdValidatorListener != null) {
                    pwdValidatorListener.onPasswordChanged(password);
                }
                // A null password reaches the listener and then fails here, before any display
                // change.
                Intrinsics.checkNotNull(password);
                if (password.length() == 0) {
                    pwdStrengthValidatorView.setVisibility(View.GONE);
                    pwdStrengthValidatorView.valid = false;
                    if (pwdValidatorListener != null) {
                        pwdValidatorListener.onValidChanged(false);
                    }
                    return;
                }
                // Every non-empty password starts out shown and invalid, with the listener told
                // false. Only a full score below restores true, so any failed rule leaves it
                // false.
                pwdStrengthValidatorView.setVisibility(View.VISIBLE);
                pwdStrengthValidatorView.valid = false;
                PwdValidatorListener pwdValidatorListener2 = pwdStrengthValidatorView.validatorListener;
                if (pwdValidatorListener2 != null) {
                    pwdValidatorListener2.onValidChanged(false);
                }
                // find succeeds on a single matching punctuation character anywhere in the
                // password; the whole string need not match.
                Pattern compile = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!-]");
                boolean hasDigit = false;
                boolean hasUpperCase = false;
                // score counts met rules, one each for length, punctuation, lower case, digit and
                // upper case, so it runs from 0 to 5. Tick indices 0, 4, 1, 2 and 3 match those
                // rules in that order.
                int score = 0;
                // Eight or more characters meet the length rule; "Abc1!", with five characters,
                // fails it.
                if (password.length() >= 8) {
                    score = 0 + 1;
                    pwdStrengthValidatorView.setGreenTick(0);
                } else {
                    pwdStrengthValidatorView.setInvalid(0);
                }
                if (compile.matcher(password).find()) {
                    score++;
                    pwdStrengthValidatorView.setGreenTick(4);
                } else {
                    pwdStrengthValidatorView.setInvalid(4);
                }
                int length = password.length();
                boolean hasLowerCase = false;
                // The else-if chain gives each character at most one flag. Spaces, punctuation and
                // letters with no case set none.
                for (int i = 0; i < length; i++) {
                    char charAt = password.charAt(i);
                    if (Character.isDigit(charAt)) {
                        hasDigit = true;
                    } else if (Character.isUpperCase(charAt)) {
                        hasUpperCase = true;
                    } else if (Character.isLowerCase(charAt)) {
                        hasLowerCase = true;
                    }
                }
                if (hasLowerCase) {
                    score++;
                    pwdStrengthValidatorView.setGreenTick(1);
                } else {
                    pwdStrengthValidatorView.setInvalid(1);
                }
                if (hasDigit) {
                    score++;
                    pwdStrengthValidatorView.setGreenTick(2);
                } else {
                    pwdStrengthValidatorView.setInvalid(2);
                }
                if (hasUpperCase) {
                    score++;
                    pwdStrengthValidatorView.setGreenTick(3);
                } else {
                    pwdStrengthValidatorView.setInvalid(3);
                }
                // Trace: "abc" scores 1. "Abcdefg1" scores 4 and shows strength 3 labelled weak.
                // "Abcdefg1!" scores 5, the only score that sets valid and notifies true. A score
                // of 0, such as "   ", matches no case, so the bar and label keep their last
                // state.
                switch (score) {
                    case 1:
                        pwdStrengthValidatorView.updateStrength(1);
                        PasswordBindingBase passwordBindingBase = pwdStrengthValidatorView.binding;
                        // The binding must be set here; a null binding throws before the label
                        // changes, though updateStrength has already run.
                        Intrinsics.checkNotNull(passwordBindingBase);
                        passwordBindingBase.strengthLabel.setText(pwdStrengthValidatorView.getContext().getString(R.string.weak));
                        break;
                    case 2:
                        pwdStrengthValidatorView.updateStrength(2);
                        PasswordBindingBase passwordBindingBase2 = pwdStrengthValidatorView.binding;
                        Intrinsics.checkNotNull(passwordBindingBase2);
                        passwordBindingBase2.strengthLabel.setText(pwdStrengthValidatorView.getContext().getString(R.string.weak));
                        break;
                    case 3:
                    case 4:
                        pwdStrengthValidatorView.updateStrength(3);
                        PasswordBindingBase passwordBindingBase3 = pwdStrengthValidatorView.binding;
                        Intrinsics.checkNotNull(passwordBindingBase3);
                        passwordBindingBase3.strengthLabel.setText(pwdStrengthValidatorView.getContext().getString(R.string.weak));
                        break;
                    case 5:
                        pwdStrengthValidatorView.updateStrength(5);
                        pwdStrengthValidatorView.valid = true;
                        PwdValidatorListener pwdValidatorListener3 = pwdStrengthValidatorView.validatorListener;
                        if (pwdValidatorListener3 != null) {
                            pwdValidatorListener3.onValidChanged(true);
                        }
                        PasswordBindingBase passwordBindingBase4 = pwdStrengthValidatorView.binding;
                        Intrinsics.checkNotNull(passwordBindingBase4);
                        passwordBindingBase4.strengthLabel.setText(pwdStrengthValidatorView.getContext().getString(R.string.strong));
                        break;
                }
                break;
            // Kind 15 acts only when an autofill is pending or the state field has focus. Passing
            // that gate clears the pending flag even when the text is not copied.
            case 15:
                MemberInfoFragment memberInfoFragment = (MemberInfoFragment) this.target;
                if (memberInfoFragment.autoFillPending || memberInfoFragment.getBinding().stateField.hasFocus()) {
                    memberInfoFragment.autoFillPending = false;
                    StatesModel statesModel = (StatesModel) memberInfoFragment.getBinding().stateDropdown.getTag();
                    // The text is copied only when the dropdown's tagged StatesModel has an
                    // abbreviation equal to the self string; an untagged dropdown yields null and
                    // never matches.
                    if (Intrinsics.areEqual(statesModel != null ? statesModel.getAbbreviation() : null, memberInfoFragment.getString(R.string.self))) {
                        memberInfoFragment.getBinding().stateInput.setText(password);
                    }
                }
                break;

            // Any kind other than 10 and 15 lands here. The field handed on is always
            // confirmNewPassword, whatever input produced the text.
            default:
                TempPwdChangeActivity tempPwdChangeActivity = (TempPwdChangeActivity) this.target;
                IxriLixTextInputEditText ixriLixTextInputEditText = ((BaseActivityBinding) tempPwdChangeActivity.getRootBinding()).confirmNewPassword;
                Intrinsics.checkNotNullExpressionValue(ixriLixTextInputEditText, "confirmNewPassword");
                // Unlike kind 10, a null password fails here before the activity sees it.
                Intrinsics.checkNotNull(password);
                tempPwdChangeActivity.onPasswordFieldChanged(ixriLixTextInputEditText, password);
                break;
        }
    }

    @Override
    public void onResult(String str) {
        // Sets the manager's flag before writing the recognised text into the search input. With
        // no manager, it throws the uninitialized-property exception naming voiceSearchManager and
        // leaves the input as it was.
        PharmacyLocatorFragment2 searchFragment = (PharmacyLocatorFragment2) this.target;
        VoiceSearchManager gservicesLoader = searchFragment.getVoiceSearchManager();
        if (gservicesLoader != null) {
            gservicesLoader.flag = true;
            searchFragment.getBinding().searchBar.searchInput.setText(str);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("voiceSearchManager");
            throw null;
        }
    }

    @Override
    public void onApiSuccess() {
        // On success this only shows a toast built from the activity's string resource; no state
        // changes here.
        CommonUtils.showToast(0, ((NotificationSettingsActivity) this.target).getString(R.string.notification_updation_success));
    }
}
