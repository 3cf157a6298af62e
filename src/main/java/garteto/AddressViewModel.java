/*
 * Holds the state of an add or edit address form. Each field has its own MessagePresenter, and the
 * address1, address2, city and zip edits are also pushed into channels that observers read as
 * flows. validateUserInput checks the fields in order. On failure it sends an error code on
 * addressNavigation, and the state, zip and date checks also leave text in errorMessage.
 * buildAddressRequest then copies the field states into an AddAddressRequestModel. Resources are
 * read lazily through getResources, which the state and zip checks use for their messages.
 */
package garteto;

import kotlin.Unit;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import android.app.Application;
import android.content.res.Resources;
import android.text.TextUtils;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.useraccount.models.AddAddressRequestModel;

import java.util.Objects;

public final class AddressViewModel extends ViewModelBase {
    private static final String TYPE_ADDRESS_HOME = "Home";
    private static final String TYPE_ADDRESS_OTHER = "Other";
    private static final String TYPE_ADDRESS_SCHOOL = "School";
    private static final String TYPE_ADDRESS_VACATION = "Vacation";
    private static final String TYPE_ADDRESS_WORK = "Work";
    private static final String TYPE_TEMPORARY = "Temporary";
    /**
     * Lists the choices in display order. Temporary is the one type that brings the start and end
     * dates into validation and into the request.
     */
    public static final String[] ADDRESS_TYPES = {TYPE_ADDRESS_HOME, TYPE_ADDRESS_WORK, TYPE_ADDRESS_SCHOOL, TYPE_ADDRESS_VACATION, TYPE_TEMPORARY, TYPE_ADDRESS_OTHER};
    public final Application application;
    public final AccountRepository addressRepository;
    public final ApiService2 addressArgs;
    public final StateHolder2 stateHolder;
    public final MutableSharedFlow address1Channel;
    public final DelegatingFlow address1Flow;
    public final MutableSharedFlow address2Channel;
    public final DelegatingFlow address2Flow;
    public final MutableSharedFlow cityChannel;
    public final DelegatingFlow cityFlow;
    public final MutableSharedFlow zipChannel;
    public final DelegatingFlow zipFlow;
    public final kotlin.Lazy resourcesLazy;
    public final MessagePresenter<String> address1State;
    public final MessagePresenter<String> address2State;
    public final MessagePresenter<String> cityState;
    public final MessagePresenter<String> stateState;
    public final MessagePresenter<String> zipState;
    public final MessagePresenter<String> typeState;
    public final MessagePresenter<Boolean> primaryShippingState;
    public final MessagePresenter<Boolean> primaryBillingState;
    public final MessagePresenter<String> startDateState;
    public final MessagePresenter<String> endDateState;
    public final MessagePresenter errorMessage;
    public final MutableSharedFlow<NavigationEvent> addressNavigation;
    public final MutableStateFlow<Resource<Object>> saveAddressAction;
    public final MutableStateFlow<Resource<Object>> updateAddressAction;
    public final MutableStateFlow<Resource<Object>> deleteAddressAction;
    public final MutableSharedFlow<Unit> addressAddedEvent;

    /**
     * Builds every channel, flow, state and action up front, so observers can subscribe as soon as
     * the model exists. Resources are not resolved here; that waits for the first getResources
     * call.
     */
    public AddressViewModel(Application application, AccountRepository addressRepository, ApiService2 addressArgs, StateHolder2 stateHolder) {
        super(application);
        this.application = application;
        this.addressRepository = addressRepository;
        this.addressArgs = addressArgs;
        this.stateHolder = stateHolder;
        JobKt.Job(null);
        this.address1Channel = AppContext.createChannel$default(0, 1, null, 4);
        // Each flow is built over the channel created just before it and is the read side that the
        // matching input method feeds.
        this.address1Flow = new DelegatingFlow(this.address1Channel);
        this.address2Channel = AppContext.createChannel$default(0, 1, null, 4);
        this.address2Flow = new DelegatingFlow(this.address2Channel);
        this.cityChannel = AppContext.createChannel$default(0, 1, null, 4);
        this.cityFlow = new DelegatingFlow(this.cityChannel);
        this.zipChannel = AppContext.createChannel$default(0, 1, null, 4);
        this.zipFlow = new DelegatingFlow(this.zipChannel);
        this.resourcesLazy = LazyFactory.lazy(new DispatchingFunction0(25, this));
        this.address1State = new MessagePresenter();
        this.address2State = new MessagePresenter();
        this.cityState = new MessagePresenter();
        this.stateState = new MessagePresenter();
        this.zipState = new MessagePresenter();
        this.typeState = new MessagePresenter();
        this.primaryShippingState = new MessagePresenter();
        this.primaryBillingState = new MessagePresenter();
        this.startDateState = new MessagePresenter();
        this.endDateState = new MessagePresenter();
        this.errorMessage = new MessagePresenter();
        this.addressNavigation = AppContext.createChannel$default(0, 1, null, 4);
        // The three action flows start as Resource.Idle, so a collector sees no request in
        // progress until one of them is set.
        this.saveAddressAction = StateFlowKt.MutableStateFlow(new Resource.Idle<Object>());
        this.updateAddressAction = StateFlowKt.MutableStateFlow(new Resource.Idle<Object>());
        this.deleteAddressAction = StateFlowKt.MutableStateFlow(new Resource.Idle<Object>());
        this.addressAddedEvent = AppContext.createChannel$default(0, 1, null, 4);
    }

    // Each typed edit goes to its field's state and, where there is one, its channel.
    public final void clearAddress1StateInput(String text) {
        this.address1State.setValue(text);
        // tryEmit returns without suspending and its boolean result is ignored, so an edit the
        // channel can't take at that moment reaches only the state.
        this.address1Channel.tryEmit(text);
    }

    public final void clearAddress2StateInput(String text) {
        this.address2State.setValue(text);
        this.address2Channel.tryEmit(text);
    }

    public final void clearCityStateInput(String text) {
        this.cityState.setValue(text);
        this.cityChannel.tryEmit(text);
    }

    public final void clearStateState(String text) {
        this.stateState.setValue(text);
    }

    public final void clearZipStateInput(String text) {
        this.zipState.setValue(text);
        this.zipChannel.tryEmit(text);
    }

    /**
     * Checks the fields in screen order and stops at the first that fails, sending its code on
     * addressNavigation: 0 address1, 2 city, 3 state, 4 zip, 5 type, 6 start date, 7 end date.
     */
    public final boolean validateUserInput(String type) {
        // -1 means no check failed; any other value is the code of the first failing field.
        // Address2 has no check, so code 1 is never sent.
        int errorType = -1;
        if (TextUtils.isEmpty((CharSequence) this.address1State.value)) {
            errorType = 0;
        } else if (TextUtils.isEmpty((CharSequence) this.cityState.value)) {
            errorType = 2;
        } else if (!isStateValid()) {
            errorType = 3;
        } else if (!isZipValid()) {
            errorType = 4;
        } else if (TextUtils.isEmpty(type)) {
            // The type comes from the argument, but the two date checks below read typeState, so
            // the argument and typeState decide different steps.
            errorType = 5;
        } else if (!isStartDateValid()) {
            errorType = 6;
        } else if (!isEndDateValid()) {
            errorType = 7;
        }
        if (errorType >= 0) {
            this.addressNavigation.tryEmit(new NavigationEvent.ShowErrorDialog(errorType));
            return false;
        }
        return true;
    }

    /**
     * Returns "" for null or empty input and the input itself otherwise; for example, null gives
     * "" and "Apt 4" gives "Apt 4".
     */
    public static String emptyIfNull(String string) {
        return TextUtils.isEmpty(string) ? "" : string;
    }

    /**
     * Reads the current states without validating them, so validateUserInput should run first.
     * Address2 and state go in as they are, even when empty.
     */
    public final AddAddressRequestModel buildAddressRequest() {
        AddAddressRequestModel addAddressRequestModel = new AddAddressRequestModel();
        addAddressRequestModel.setAddress1(this.address1State.value);
        addAddressRequestModel.setAddress2(this.address2State.value);
        addAddressRequestModel.setCity(this.cityState.value);
        addAddressRequestModel.setState(this.stateState.value);
        addAddressRequestModel.setZipcode(this.zipState.value);
        addAddressRequestModel.setType(this.typeState.value);
        // Both primary flags must be set before this call, since each value goes through
        // checkNotNull before its Boolean cast.
        Object primaryShipping = this.primaryShippingState.value;
        RuntimeChecks.checkNotNull(primaryShipping);
        addAddressRequestModel.setPrimaryShipping((Boolean) primaryShipping);
        Object primaryBilling = this.primaryBillingState.value;
        RuntimeChecks.checkNotNull(primaryBilling);
        addAddressRequestModel.setPrimaryBilling((Boolean) primaryBilling);
        // Dates are copied only when the type text contains Temporary; for Home they stay unset on
        // the model. The date checks in validation compare with exact equality instead.
        if (StringUtils2.contains(addAddressRequestModel.getType(), TYPE_TEMPORARY, false)) {
            Object startDate = this.startDateState.value;
            RuntimeChecks.checkNotNull(startDate);
            addAddressRequestModel.setStartDate((String) startDate);
            Object endDate = this.endDateState.value;
            RuntimeChecks.checkNotNull(endDate);
            addAddressRequestModel.setEndDate((String) endDate);
        }
        return addAddressRequestModel;
    }

    public final Resources getResources() {
        // The first call builds the Resources through resourcesLazy; later calls get the same
        // value.
        Object value = this.resourcesLazy.getValue();
        RuntimeChecks.checkNotNullExpressionValue("getValue(...)", value);
        return (Resources) value;
    }

    public final boolean isEndDateValid() {
        // Only a Temporary address needs an end date; any other type passes even with the field
        // empty. The message is a fixed English string, not a resource.
        if (RuntimeChecks.areEqual(this.typeState.value, TYPE_TEMPORARY) && TextUtils.isEmpty((CharSequence) this.endDateState.value)) {
            this.errorMessage.setValue("Please enter end date");
            return false;
        }
        return true;
    }

    public final boolean isStartDateValid() {
        // Same rule as the end date, with its own message. validateUserInput runs this check
        // before the end date check.
        if (RuntimeChecks.areEqual(this.typeState.value, TYPE_TEMPORARY) && TextUtils.isEmpty((CharSequence) this.startDateState.value)) {
            this.errorMessage.setValue("Please enter start date");
            return false;
        }
        return true;
    }

    public final boolean isStateValid() {
        MessagePresenter state = this.stateState;
        // A value passes only if it is non-empty and is not Select State in any letter case; for
        // example, "select state" fails and "Ohio" passes.
        if (!TextUtils.isEmpty((CharSequence) state.value)) {
            Object value = state.value;
            // The isEmpty check above already excludes null, so this requirement holds whenever
            // the line is reached.
            Objects.requireNonNull(value);
            if (!((String) value).equalsIgnoreCase("Select State")) {
                return true;
            }
        }
        String string = getResources().getString(R.string.please_enter_state);
        this.errorMessage.setValue(string);
        return false;
    }

    public final boolean isZipValid() {
        MessagePresenter zip = this.zipState;
        CharSequence value = (CharSequence) zip.value;
        MessagePresenter messagePresenter = this.errorMessage;
        // Null or blank gets the please_enter_zip message. Anything else needs at least five
        // characters, counted by length alone with no digit check: 1234 gets enter_valid_zipcode,
        // while 12345 and 12345-6789 pass.
        if (value != null && !TextChecks.isBlank(value)) {
            String value2 = (String) zip.value;
            if ((value2 != null ? value2.length() : 0) >= 5) {
                return true;
            }
            messagePresenter.setValue(getResources().getString(R.string.enter_valid_zipcode));
            return false;
        }
        messagePresenter.setValue(getResources().getString(R.string.please_enter_zip));
        return false;
    }
}
