/*
 * Holds the add-card form's field values in MessagePresenter holders, checks them, and turns them
 * into an AddPaymentRequestModel. Each validator returns a boolean and, when it fails, writes a
 * localized message into errorMessage; the text comes from Resources that are loaded lazily
 * through getResources. parseTokenResponse reads an XML token response and fills the signature,
 * tokenName, tokenValue, accessToken, merchantGuid and tokenize holders, and startTokenRequest
 * launches the token work in the view-model scope. The six event channels are created on first
 * access and the same instance is reused after that.
 */
package garteto;


import kotlin.Lazy;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;

import com.ixrilix.modules.useraccount.models.AddPaymentRequestModel;

import java.io.ByteArrayInputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class AddPaymentViewModel extends ViewModelBase {

    /**
     * Kept so getAppContext can hand it back.
     */
    public final Application application;

    public final SharedPreferences.Editor prefsEditor;
    /**
     * Created with a null initial value in the constructor; tokenFlowState wraps this same flow,
     * so both see the same state.
     */
    public final MutableStateFlow stateFlow;
    public final FlowValueWrapper tokenFlowState;

    /**
     * Each event field stays null until its getter first runs; after that the getter returns the
     * stored instance.
     */
    private SingleEvent paymentEvents;
    private SingleEvent tokenEvents;
    private SingleEvent saveEvents;
    private SingleEvent finishEvents;
    private SingleEvent errorEvents;
    private SingleEvent cardTypeEvents;

    public final CartRepository repository;

    /**
     * The supplier does not run at construction; it runs on the first getResources call.
     */
    public final Lazy resources = LazyKt.lazy(new ResourceSupplier(getApplication(), 1));
    public final MessagePresenter cardFirstName = new MessagePresenter();
    public final MessagePresenter cardLastName = new MessagePresenter();
    public final MessagePresenter cardNumber = new MessagePresenter();
    public final MessagePresenter cardExpiryMonth = new MessagePresenter();
    public final MessagePresenter cardExpiryYear = new MessagePresenter();
    public final MessagePresenter defaultCard = new MessagePresenter();
    /**
     * fsaCard is the only presenter constructed with an explicit initial value (false);
     * buildPaymentRequest requires it to be non-null.
     */
    public final MessagePresenter fsaCard = new MessagePresenter(Boolean.valueOf(false));
    public final MessagePresenter billingState = new MessagePresenter();
    /**
     * Every validator writes here when it fails, so after several failed checks only the message
     * from the last one remains.
     */
    public final MessagePresenter errorMessage = new MessagePresenter();
    public final MessagePresenter pendingRequest = new MessagePresenter();
    public final MessagePresenter loadingState = new MessagePresenter();
    public final MessagePresenter processing = new MessagePresenter();
    public final MessagePresenter tokenRequested = new MessagePresenter();
    public final MessagePresenter<String> merchantGuid = new MessagePresenter<>();
    public final MessagePresenter<String> accessToken = new MessagePresenter<>();
    public final MessagePresenter<String> submitted = new MessagePresenter<>();
    public final MessagePresenter<String> signature = new MessagePresenter<>();
    public final MessagePresenter<Boolean> tokenize = new MessagePresenter<>();
    public final MessagePresenter<String> tokenName = new MessagePresenter<>();
    public final MessagePresenter<String> tokenValue = new MessagePresenter<>();
    public final MessagePresenter<String> lastError = new MessagePresenter<>();

    public AddPaymentViewModel(Application application, CartRepository cartRepository, SharedPreferences.Editor editor) {
        super(application);
        this.application = application;
        this.repository = cartRepository;
        this.prefsEditor = editor;
        MutableStateFlow mutableStateFlow = StateFlowFactory.create(null);
        this.stateFlow = mutableStateFlow;
        this.tokenFlowState = new FlowValueWrapper(mutableStateFlow);
    }

    // Checks that a card number was entered, is of an accepted type and passes the Luhn checksum.
    public final boolean validateCardNumber() {
        MessagePresenter cardNumber = this.cardNumber;
        boolean empty = TextUtils.isEmpty((CharSequence) cardNumber.value);
        MessagePresenter errorMessage = this.errorMessage;
        if (empty) {
            errorMessage.setValue(this.getResources().getString(com.ixrilix.cpp.R.string.please_enter_card_number));
            return false;
        }
        String number = (String) cardNumber.value;
        // Cards whose type code is "0" skip the checksum and drop to the "not accepted" message at
        // the end. getCardType runs only when the number is non-null.
        if (!Intrinsics.areEqual(number != null ? CommonUtils.getCardType(number) : null, "0")) {
            // Whitespace is removed first, so a number typed in groups such as "4111 1111 ..."
            // does not fail the digit parse below.
            String castNumbersString = CommonUtils.removeWhitespace((String) cardNumber.value);
            Intrinsics.checkNotNull(castNumbersString);
            // The walk goes from the rightmost character to the left, because Luhn doubling is
            // counted from the check digit.
            int length = castNumbersString.length() - 1;
            int n = 0;
            // Toggles between 0 and 1, so the check digit is added as it is and every second digit
            // to its left is doubled.
            int doubleDigit = 0;
            for (; -1 < length; length--) {
                String digitText = castNumbersString.substring(length, length + 1);
                int digit;
                try {
                    digit = Integer.parseInt(digitText);
                } catch (NumberFormatException e) {
                    errorMessage.setValue(this.getResources().getString(com.ixrilix.cpp.R.string.sorry_this_card_is_not_accepted));
                    return false;
                }
                if (doubleDigit != 0) {
                    digit *= 2;
                    if (digit > 9) {
                        // For a doubled value of 10 to 18 this gives the sum of its two digits.
                        // For example, 7 doubled is 14, and 14 % 10 + 1 = 5 = 1 + 4.
                        digit = digit % 10 + 1;
                    }
                }
                n += digit;
                doubleDigit ^= 1;
            }
            // Worked example: for "79927398713" the digits sum to 70, and 70 % 10 == 0, so the
            // number passes.
            if (n % 10 == 0) {
                return true;
            }
        }
        // Reached when the card type is "0" or when the checksum total is not a multiple of 10.
        errorMessage.setValue(this.getResources().getString(com.ixrilix.cpp.R.string.sorry_this_card_is_not_accepted));
        return false;
    }

    /**
     * Both dates are parsed with the same "MM/yyyy" pattern, so the comparison is by month. A card
     * that expires in the current month is equal to currentDate and passes. A null month or year
     * makes the text "null/…", which does not parse and ends in the catch block. SimpleDateFormat
     * is lenient by default, so a month of 13 rolls over into January of the next year instead of
     * failing.
     */
    public final boolean validateExpiryDate(Integer cardExpiryMonth, Integer cardExpiryYear) {
        MessagePresenter errorMessage = this.errorMessage;
        DateFormat sdf = new SimpleDateFormat("MM/yyyy", Locale.US);
        try {
            // Calendar field 2 is MONTH, which counts from zero, hence the + 1; field 1 is YEAR.
            Date currentDate = sdf.parse(Calendar.getInstance().get(2) + 1 + "/" + Calendar.getInstance().get(1));
            Date cardExpDate = sdf.parse(cardExpiryMonth + "/" + cardExpiryYear);
            if (cardExpDate != null && currentDate != null && (cardExpDate.equals(currentDate) || cardExpDate.after(currentDate))) {
                return true;
            }
        } catch (ParseException pe) {
            errorMessage.setValue(this.getResources().getString(com.ixrilix.cpp.R.string.please_enter_a_valid_card_expiration));
            return false;
        }
        // Reached when the card's month comes before the current month.
        errorMessage.setValue(this.getResources().getString(com.ixrilix.cpp.R.string.please_enter_a_valid_card_expiration));
        return false;
    }

    /**
     * The first call runs the lazy supplier; later calls return the same Resources.
     */
    public final Resources getResources() {
        Object value = this.resources.getValue();
        return (Resources) value;
    }

    // The application context, for the form's error strings.
    public final Application getAppContext() {
        return this.application;
    }

    /**
     * The names and the expiry month and year are copied as they are and may be null. checkNotNull
     * throws NullPointerException if cardNumber, fsaCard or defaultCard has no value, so callers
     * are expected to run the validators first. The card type is worked out again from the raw
     * number, not stored separately.
     */
    public final AddPaymentRequestModel buildPaymentRequest(String pciToken) {
        AddPaymentRequestModel updateModel = new AddPaymentRequestModel();
        updateModel.setCardFirstName((String) this.cardFirstName.value);
        updateModel.setCardLastName((String) this.cardLastName.value);
        updateModel.setPciToken(pciToken);
        updateModel.setCardMonthNum((Integer) this.cardExpiryMonth.value);
        updateModel.setCardYear((Integer) this.cardExpiryYear.value);
        Intrinsics.checkNotNull(this.cardNumber.value);
        updateModel.setCardTypeNum(CommonUtils.getCardType((String) this.cardNumber.value));
        Intrinsics.checkNotNull(this.fsaCard.value);
        updateModel.setFsaCard((Boolean) this.fsaCard.value);
        Intrinsics.checkNotNull(this.defaultCard.value);
        updateModel.setDefaultCard((Boolean) this.defaultCard.value);
        return updateModel;
    }

    /**
     * Built on first call and stored, so every later caller observes the same channel. The other
     * event getters below follow the same pattern.
     */
    public final SingleEvent getPaymentEvents() {
        SingleEvent paymentUpdateException = this.paymentEvents;
        if (paymentUpdateException == null) {
            paymentUpdateException = new SingleEvent();
            this.paymentEvents = paymentUpdateException;
        }
        Intrinsics.checkNotNull(paymentUpdateException);
        return paymentUpdateException;
    }

    public final SingleEvent getErrorEvents() {
        SingleEvent invalidCardError = this.errorEvents;
        if (invalidCardError == null) {
            invalidCardError = new SingleEvent();
            this.errorEvents = invalidCardError;
        }
        return invalidCardError;
    }

    public final SingleEvent getCardTypeEvents() {
        SingleEvent cardTypeEvents = this.cardTypeEvents;
        if (cardTypeEvents == null) {
            cardTypeEvents = new SingleEvent();
            this.cardTypeEvents = cardTypeEvents;
        }
        return cardTypeEvents;
    }

    public final SingleEvent getSaveEvents() {
        SingleEvent saveEvents = this.saveEvents;
        if (saveEvents == null) {
            saveEvents = new SingleEvent();
            this.saveEvents = saveEvents;
        }
        return saveEvents;
    }

    public final SingleEvent getFinishEvents() {
        SingleEvent navigateToFinish = this.finishEvents;
        if (navigateToFinish == null) {
            navigateToFinish = new SingleEvent();
            this.finishEvents = navigateToFinish;
        }
        return navigateToFinish;
    }

    public final SingleEvent getTokenEvents() {
        SingleEvent tokenModel = this.tokenEvents;
        if (tokenModel == null) {
            tokenModel = new SingleEvent();
            this.tokenEvents = tokenModel;
        }
        Intrinsics.checkNotNull(tokenModel);
        return tokenModel;
    }

    public final void startTokenRequest() {
        // Returns at once; the SuspendTask runs in the coroutine scope tied to this view model.
        CoroutineLauncher.launch(ViewModelScope.getViewModelScope(this), null, null, new SuspendTask(this, null, 29), 3);
    }

    public final boolean validateExpiryMonth() {
        // A month of 0 counts as not chosen, the same as null.
        if ((Integer) this.cardExpiryMonth.value == null || ((Integer) this.cardExpiryMonth.value).intValue() == 0) {
            String message = this.getResources().getString(com.ixrilix.cpp.R.string.please_enter_expiry_month);
            this.errorMessage.setValue(message);
            return false;
        }
        return true;
    }

    public final boolean validateExpiryYear() {
        // As with the month, both null and 0 count as a missing year.
        if ((Integer) this.cardExpiryYear.value == null || ((Integer) this.cardExpiryYear.value).intValue() == 0) {
            String message = this.getResources().getString(com.ixrilix.cpp.R.string.please_enter_expiry_year);
            this.errorMessage.setValue(message);
            return false;
        }
        return true;
    }

    /**
     * Null-safe and case-sensitive, so only the exact text "auto_refill" matches.
     */
    public static boolean isAutoRefillOption(String autoRefillOption) {
        if (autoRefillOption != null) {
            return autoRefillOption.equals("auto_refill");
        }
        return false;
    }

    public final void parseTokenResponse(ByteArrayInputStream inputStream) {
        try {
            XmlPullParser xmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
            // With namespace processing off, element names are matched as raw tag text, including
            // any prefix; a tag written as "x:Name" would not match the case "Name".
            xmlPullParser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
            // A null encoding lets the parser detect the encoding from the stream.
            xmlPullParser.setInput(inputStream, null);

            int eventType = xmlPullParser.getEventType();
            // text holds the most recent TEXT event since the last start tag, so an element with
            // no text of its own ends with an empty value.
            String text = "";
            // 1 = END_DOCUMENT, 2 = START_TAG, 3 = END_TAG, 4 = TEXT
            for (; eventType != 1; eventType = xmlPullParser.next()) {
                // getName is null for TEXT events, which are handled before the null check below.
                String name = xmlPullParser.getName();
                if (eventType == 2) {
                    // Clearing at each start tag keeps one element's text from leaking into the
                    // next element.
                    text = "";
                } else if (eventType != 3) {
                    if (eventType == 4) {
                        text = xmlPullParser.getText();
                    }
                } else if (name != null) {
                    switch (name) {
                        case "Signature":
                            signature.setValue(text);
                            break;
                        case "Name":
                            tokenName.setValue(text);
                            break;
                        case "Value":
                            tokenValue.setValue(text);
                            break;
                        case "AccessToken":
                            accessToken.setValue(text);
                            break;
                        case "MerchantGuid":
                            merchantGuid.setValue(text);
                            break;
                        case "IsToTokenize": {
                            // A blank or missing value becomes false. Otherwise only the exact
                            // lowercase "true" gives true, so "True" yields false.
                            boolean blank = CommonUtils.isBlankOrNull(text);
                            if (blank) {
                                tokenize.setValue(Boolean.FALSE);
                                break;
                            }
                            tokenize.setValue(Intrinsics.areEqual(text, "true"));
                            break;
                        }
                        // Elements with other names are ignored.
                        default:
                            break;
                    }
                }
            }
        } catch (Throwable throwable) {
            // Parser and I/O failures pass to the caller unwrapped. Holders that were already set
            // before the failure keep their new values.
            throw sneakyRethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // The cast to the erased type T is unchecked, so the original exception object is thrown
        // unchanged. The RuntimeException return type exists only so callers can write throw.
        throw (T) thrown;
    }
}
