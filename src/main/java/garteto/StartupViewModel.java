package garteto;

import android.app.Application;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The data a session needs once the sign-in has passed: the organisation configuration, the
 * signed-in user's info and the web-content headers, each loaded by StartupDataLoader into its own
 * state (configState, userInfoState, webContentState) for the sign-in screens to follow.
 * proceed() loads the configuration, the last step before home.
 */
public final class StartupViewModel extends ViewModelBase {
    public final Application application;
    /** The user account service; its updateUser call registers the device. */
    public final ApiService2 userRepository;
    public final StateHolder2 config;
    public final Sentinel sentinel;
    public final MarkerInterface4 loginRepository;
    public final MemberRepository memberRepository;
    public final Preferences preferences;
    public final PrescriptionRepository prescriptionRepository;
    public final PlaceholderMarker placeholderMarker;
    public final CoroutineScope coroutineScope;
    public final PrescriptionFetcher prescriptionFetcher;
    public final GeoLocationStore pharmacySearch;
    public final MutableStateFlow<DialogState> configState = StateFlowFactory.create(null);
    public final MutableStateFlow<DialogState> userInfoState = StateFlowFactory.create(null);
    public final MutableStateFlow<DialogState> webContentState = StateFlowFactory.create(null);
    /**
     * The user account reloaded after sign-in when the member must confirm an address (the
     * communication flag; ApiCoroutine kind 15 loads it); the MFA screen checks its addresses.
     */
    public final MutableStateFlow userAccountState = StateFlowFactory.create(null);

    public StartupViewModel(Application application, ApiService2 userRepository, StateHolder2 config, Sentinel sentinel,
                            MarkerInterface4 loginRepository, MemberRepository memberRepository, Preferences preferences,
                            PrescriptionRepository prescriptionRepository, PlaceholderMarker placeholderMarker,
                            CoroutineScope coroutineScope, PrescriptionFetcher prescriptionFetcher,
                            GeoLocationStore pharmacySearch) {
        super(application);
        this.application = application;
        this.userRepository = userRepository;
        this.config = config;
        this.sentinel = sentinel;
        this.loginRepository = loginRepository;
        this.memberRepository = memberRepository;
        this.preferences = preferences;
        this.prescriptionRepository = prescriptionRepository;
        this.placeholderMarker = placeholderMarker;
        this.coroutineScope = coroutineScope;
        this.prescriptionFetcher = prescriptionFetcher;
        this.pharmacySearch = pharmacySearch;
    }

    /** Loads the organisation configuration into configState (StartupDataLoader phase 0) and the content pages' headers. */
    public final void proceed() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> new StartupDataLoader(this, 0).invoke(scope, continuation));
        // With it the content pages' headers (phase 2), which the drawer's pages look up by name.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> new StartupDataLoader(this, 2).invoke(scope, continuation));
    }

    /** The user info is in and no communication step is due: go on as proceed() does. */
    public final void onUserInfoLoaded() {
        proceed();
    }
}
