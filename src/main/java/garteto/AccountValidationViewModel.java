/*
 * Validates e-mail, confirmation e-mail and username values held in MessagePresenter holders, and
 * puts the localized message of the first failed rule into errorState. Each validate method clears
 * errorState, tests its rules in a fixed order and stops at the first failure, so only one message
 * is shown at a time. The methods return the inverse of success: true means invalid, and false
 * means every rule passed. Message strings come from Resources obtained through a lazy delegate
 * built from the Application.
 */
package garteto;

import android.app.Application;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Patterns;

import com.ixrilix.cpp.R;

import java.util.regex.Pattern;

public final class AccountValidationViewModel extends ViewModelBase {
    public final AccountRepository accountRepository;
    public final MessagePresenter confirmEmailState;
    public final MessagePresenter emailState;
    public final MessagePresenter errorState;
    public ValueHolder5 submitResult;
    public final MessagePresenter usernameState;
    /**
     * Resolved on the first getResources call, so no Resources lookup happens until a message is
     * actually needed.
     */
    public final kotlin.Lazy resourcesLazy$delegate;

    public final Resources getResources() {
        Object value = this.resourcesLazy$delegate.getValue();
        return (Resources) value;
    }

    /** Returns true when the confirmation e-mail is invalid; the message is placed in {@link #errorState}. */
    public final boolean validateConfirmEmail() {
        // Clearing first means a passing check leaves no stale message from an earlier call.
        this.errorState.setValue(null);
        boolean z = false;
        // Null and empty are both caught here, so the pattern matcher below never gets a null
        // value.
        if (TextUtils.isEmpty((CharSequence) this.confirmEmailState.value)) {
            MessagePresenter messagePresenter = this.errorState;
            String string = getResources().getString(R.string.please_enter_confirm_email_address);
            messagePresenter.setValue(string);
        } else if (!Patterns.EMAIL_ADDRESS.matcher((String) this.confirmEmailState.value).matches()) {
            MessagePresenter messagePresenter2 = this.errorState;
            String string2 = getResources().getString(R.string.please_enter_a_valid_email_address);
            messagePresenter2.setValue(string2);
        } else if (!Checks.areEqual(this.confirmEmailState.value, this.emailState.value)) {
            MessagePresenter messagePresenter3 = this.errorState;
            String string3 = getResources().getString(R.string.please_provide_valid_confirm_email_address);
            messagePresenter3.setValue(string3);
        } else {
            z = true;
        }
        return !z;
    }

    /** Returns true when the e-mail is invalid; the message is placed in {@link #errorState}. */
    public final boolean validateEmail() {
        this.errorState.setValue(null);
        boolean z = false;
        if (TextUtils.isEmpty((CharSequence) this.emailState.value)) {
            MessagePresenter messagePresenter = this.errorState;
            String string = getResources().getString(R.string.please_enter_email_address);
            messagePresenter.setValue(string);
        } else if (!Patterns.EMAIL_ADDRESS.matcher((String) this.emailState.value).matches()) {
            MessagePresenter messagePresenter2 = this.errorState;
            String string2 = getResources().getString(R.string.please_enter_a_valid_email_address);
            messagePresenter2.setValue(string2);
        } else {
            z = true;
        }
        return !z;
    }

    /** Returns true when the username is invalid; the message is placed in {@link #errorState}. */
    public final boolean validateUsername() {
        this.errorState.setValue(null);
        boolean z = false;
        // Only null is tested here; an empty string passes this check and is then rejected by the
        // length check.
        if (this.usernameState.value == null) {
            MessagePresenter messagePresenter = this.errorState;
            String string = getResources().getString(R.string.please_enter_username);
            messagePresenter.setValue(string);
        } else {
            Object obj = this.usernameState.value;
            // Only a lower bound applies in this method: "abcdefg" (7 characters) fails, while
            // "abcdefgh" goes on to the next rule.
            if (((String) obj).length() < 8) {
                MessagePresenter messagePresenter2 = this.errorState;
                String string2 = getResources().getString(R.string.username_must_be_between_eight_and_twenty);
                messagePresenter2.setValue(string2);
            } else if (Character.isDigit(String.valueOf(this.usernameState.value).charAt(0))) {
                MessagePresenter messagePresenter3 = this.errorState;
                String string3 = getResources().getString(R.string.username_must_start_with_a_letter);
                messagePresenter3.setValue(string3);
            } else if (Pattern.compile("[^a-zA-Z0-9]").matcher(String.valueOf(this.usernameState.value)).find()) {
                MessagePresenter messagePresenter4 = this.errorState;
                String string4 = getResources().getString(R.string.username_cannot_include_special_characters);
                messagePresenter4.setValue(string4);
            } else {
                z = true;
            }
        }
        return !z;
    }

    public AccountValidationViewModel(Application application, AccountRepository accountRepository2) {
        super(application);
        this.accountRepository = accountRepository2;
        this.resourcesLazy$delegate = LazyFactory.lazy(new ResourceSupplier(application, 1));
        this.emailState = new MessagePresenter();
        this.confirmEmailState = new MessagePresenter();
        this.usernameState = new MessagePresenter();
        this.errorState = new MessagePresenter();
    }
}
