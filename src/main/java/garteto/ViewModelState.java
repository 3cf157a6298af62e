package garteto;

import android.app.Application;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * The MFA screen's view model (login/MFAActivity, built by ViewModelFactory case 0): the SMS code
 * is requested by SendCodeTask and checked by VerifyCodeTask through the sign-in repository.
 * loginState carries the send-code states (Failure while running, then AddressSuccessEvent with
 * the GetOTPResponse or AddressErrorEvent with the status) and mutableLoginState the verify states
 * (AddressSuccessEvent with the GetAuthRefreshTokenResponse); codeSentState, verifyState and
 * errorState repeat the outcome for the screen's observers. message, messageVisible, errorVisible
 * and buttonEnabled are the layout's bound values (SmsAuthBinding).
 */
public final class ViewModelState extends ViewModelBase {
    public final Application application;
    public final MarkerInterface4 loginRepository;
    public final StateHolder2 config;
    public final PreferenceStore preferences;
    public final MutableLiveData<String> message = new MutableLiveData<>();
    public final MutableLiveData<Boolean> messageVisible = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Boolean> errorVisible = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Boolean> buttonEnabled = new MutableLiveData<>(Boolean.FALSE);
    /** True when the status is MFA_REQUIRED: the phone fields are prefilled and locked. */
    public final MutableLiveData<Boolean> mobilePhoneRequired = new MutableLiveData<>(Boolean.FALSE);
    /** True once a code went out, false when sending failed. */
    public final MutableLiveData<Boolean> codeSentState = new MutableLiveData<>();
    /** True once the code was accepted, false when it was refused. */
    public final MutableLiveData<Boolean> verifyState = new MutableLiveData<>();
    /** The message of the last failed request. */
    public final MutableLiveData<String> errorState = new MutableLiveData<>();
    /** The resend link of the last code sent; RESEND posts to it. */
    public final MutableLiveData<String> resendLink = new MutableLiveData<>();
    /** The code typed on the screen (six digits). */
    public final MessagePresenter<String> tokenState = new MessagePresenter<>();
    public final MutableStateFlow<DialogState> sendCodeState = StateFlowFactory.create(null);
    public final StateFlow<DialogState> loginState = FlowKt.asStateFlow(sendCodeState);
    public final MutableStateFlow<DialogState> mutableLoginState = StateFlowFactory.create(null);

    public ViewModelState(Application application, MarkerInterface4 loginRepository, StateHolder2 config, PreferenceStore preferences) {
        super(application);
        RuntimeChecks.checkNotNull("loginRepo", loginRepository);
        RuntimeChecks.checkNotNull("config", config);
        RuntimeChecks.checkNotNull("preferences", preferences);
        this.application = application;
        this.loginRepository = loginRepository;
        this.config = config;
        this.preferences = preferences;
    }
}
