package garteto;

import android.app.Application;
import android.text.TextUtils;

import com.ixrilix.cpp.R;

/**
 * View model of the member-details registration step. The form fields and the shared error text
 * are observable values; each is...Invalid check clears errorMessage first and returns true when
 * its field fails, with the reason in errorMessage.
 */
public final class DetailsOwner extends ViewModelBase {
    public final Application application;
    public final AccountRepository accountRepository;
    /** The theme settings (primary color) the step's pickers use. */
    public final StateHolder2 theme;
    public final MessagePresenter birthDate = new MessagePresenter();
    public final MessagePresenter firstName = new MessagePresenter();
    public final MessagePresenter lastName = new MessagePresenter();
    public final MessagePresenter memberNo = new MessagePresenter();
    public final MessagePresenter rxGroupNumber = new MessagePresenter();
    public final MessagePresenter errorMessage = new MessagePresenter();
    /** Set when the plan asks for the rx group number; only then is it checked and sent. */
    public boolean isRxGroupRequired;
    /** The answer of the member lookup (the details call), observed by the details step. */
    public final ValueHolder5 lookupResult = new ValueHolder5();

    public DetailsOwner(Application application, AccountRepository accountRepository, StateHolder2 theme) {
        super(application);
        this.application = application;
        this.accountRepository = accountRepository;
        this.theme = theme;
    }

    public final ValueHolder5 getLookupResult() {
        return lookupResult;
    }

    public final boolean isBirthDateInvalid() {
        return isBlank(birthDate, R.string.please_enter_dob);
    }

    public final boolean isFirstNameInvalid() {
        return isBlank(firstName, R.string.please_enter_firstname);
    }

    public final boolean isLastNameInvalid() {
        return isBlank(lastName, R.string.please_enter_lastname);
    }

    public final boolean isMemberNoInvalid() {
        return isBlank(memberNo, R.string.please_enter_member_id);
    }

    public final boolean isRxGroupInvalid() {
        // Not asked for: never invalid.
        if (!isRxGroupRequired) {
            errorMessage.setValue(null);
            return false;
        }
        return isBlank(rxGroupNumber, R.string.please_enter_valid_group_number);
    }

    // True when the field is empty or blank; the message is placed in errorMessage.
    private boolean isBlank(MessagePresenter field, int messageId) {
        errorMessage.setValue(null);
        Object value = field.value;
        if (value == null || TextUtils.isEmpty(value.toString().trim())) {
            errorMessage.setValue(application.getString(messageId));
            return true;
        }
        return false;
    }
}
