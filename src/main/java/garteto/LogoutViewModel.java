/*
 * Holds the repositories, stores and HTTP client used at sign-out, and tears down the signed-in
 * state. dispatchEvent hands an AuthEvent to a TaskCoroutine launched in the view model's scope
 * and returns at once. clearSession runs synchronously on the caller's thread: it cancels
 * scheduled session work, wipes stored preferences and nulls cached fields on the shared
 * GlobalCacheProvider instance. The constructor creates three shared flows (clear, logout and
 * reset), each built on the channel kept in the field beside it.
 */
package garteto;

import kotlinx.coroutines.flow.MutableSharedFlow;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.ixrilix.IxriLix;
import com.ixrilix.modules.useraccount.models.response.Datum;

import io.ktor.client.HttpClient;

import java.util.HashMap;

public final class LogoutViewModel extends ViewModelBase {
    public final Application application;
    public final AccountRepository accountRepository;
    public final Sentinel syncManager;
    public final LocalStore cacheManager;
    public final BackendConfig configStore;
    public final CartRepository preferencesRepository;
    public final PreferenceStore analyticsTracker;
    public final Marker13 repository;
    public final StateHolder2 sessionStore;
    public final DelegatingFlow logoutFlow;
    public final MutableSharedFlow logoutChannel;
    public final DelegatingFlow clearFlow;
    public final MutableSharedFlow clearChannel;
    public final DelegatingFlow resetFlow;
    public final MutableSharedFlow resetChannel;
    public final SharedPreferences.Editor prefsEditor;
    public final HttpClient dispatchers;

    public final void dispatchEvent(AuthEvent authEvent) {
        // The event is handled inside the launched coroutine, not here, so its effects need not be
        // visible when this method returns.
        CoroutineLauncher.launch(ViewModelScope.getScope(this), null, null, new TaskCoroutine(this, authEvent, null, 0), 3);
    }

    public LogoutViewModel(Application application, Marker13 repository, CartRepository cartRepository, AccountRepository accountRepository, StateHolder2 sessionStore, LocalStore cacheManager, Sentinel sentinel, PreferenceStore preferenceStore, BackendConfig configStore, SharedPreferences.Editor editor, HttpClient analyticsAccessHelper) {
        super(application);
        this.application = application;
        this.repository = repository;
        this.preferencesRepository = cartRepository;
        this.accountRepository = accountRepository;
        this.sessionStore = sessionStore;
        this.cacheManager = cacheManager;
        this.syncManager = sentinel;
        this.analyticsTracker = preferenceStore;
        this.configStore = configStore;
        this.prefsEditor = editor;
        this.dispatchers = analyticsAccessHelper;
        // All three channels are made with identical arguments, and each DelegatingFlow is built
        // on the channel stored in the neighbouring field.
        MutableSharedFlow channel = GlobalCacheProvider.createChannel(0, 1, null, 4);
        this.clearChannel = channel;
        this.clearFlow = new DelegatingFlow(channel);
        MutableSharedFlow channel2 = GlobalCacheProvider.createChannel(0, 1, null, 4);
        this.logoutChannel = channel2;
        this.logoutFlow = new DelegatingFlow(channel2);
        MutableSharedFlow channel3 = GlobalCacheProvider.createChannel(0, 1, null, 4);
        this.resetChannel = channel3;
        this.resetFlow = new DelegatingFlow(channel3);
    }

    /** Clears stored preferences and cached session state on logout. */
    public final void clearSession() {
        SharedPreferences.Editor editor;
        SharedPreferences.Editor editor2;
        SharedPreferences.Editor editor3;
        SharedPreferences preferences;
        Context context = this.application;
        Context applicationContext = context.getApplicationContext();
        // Scheduled session timeout and token renewal are cancelled through the application
        // context before any stored value is removed.
        SessionTimeoutScheduler.INSTANCE.cancelTimeout(applicationContext);
        LetterFileHelper letterFileHelper = LetterFileHelper.KIND_23;
        Context applicationContext2 = context.getApplicationContext();
        letterFileHelper.cancelTokenRenewal(applicationContext2);
        ProfileFields.registerFields(this.dispatchers);
        // Empties every entry in the injected preferences file; apply() writes the change to disk
        // asynchronously.
        this.prefsEditor.clear().apply();
        Context applicationContext3 = context.getApplicationContext();
        GlobalCacheProvider.getInstance();
        new Datum();
        applicationContext3.getSharedPreferences("IxriLixNetworkPref", Context.MODE_PRIVATE);
        // Putting null for Response_ID removes that key from the IxriLixNetworkPref file. Each
        // step is null-guarded, so a missing file or editor just skips the removal.
        preferences = applicationContext3.getSharedPreferences("IxriLixNetworkPref", Context.MODE_PRIVATE);
        if (preferences == null) {
            editor2 = null;
        } else {
            editor2 = preferences.edit();
        }
        if (!(editor2 == null || (editor3 = editor2.putString("Response_ID", null)) == null)) {
            editor3.apply();
        }
        CoroutineLauncher.instance();
        // The same key is also reset through CommonUtilsKt. Some keys below are reset to an empty
        // string and others to null, and those values are kept as written.
        CommonUtilsKt.saveString("Response_ID", null);
        CoroutineLauncher.instance();
        CommonUtilsKt.saveString("member_postal_code", "");
        CoroutineLauncher.instance();
        CommonUtilsKt.saveString("relationship_code", "");
        CoroutineLauncher.instance();
        CommonUtilsKt.saveString("firebase_token", null);
        // The cart's order in progress and its details are dropped, as after an order is placed
        // (SubmitOrderHandler).
        GlobalCacheProvider.getInstance().pendingOrder = null;
        GlobalCacheProvider.getInstance().pendingOrderDetails = null;
        // Resets the walkthrough so that it starts again from step 0.
        WalkthroughManager.currentStep = 0;
        CoroutineLauncher.instance();
        CommonUtilsKt.saveString("ALIAS_NAME", "");
        CoroutineLauncher.instance();
        CommonUtilsKt.saveString("ALIAS_LEVEL", "");
        GlobalCacheProvider.getInstance().getVaccineRefillList().clear();
        CoroutineLauncher.instance();
        SavingsDataHolder.setBenefitHighlight(null);
        CoroutineLauncher.instance();
        SavingsDataHolder.setConfigurationResponse(null);
        CoroutineLauncher.instance();
        CommonUtilsKt.saveBoolean("extra-menu", false);
        CoroutineLauncher.instance();
        CommonUtilsKt.saveString("extra-value", "");
        // The cached session context may be null; in that case theme_color in its
        // IxriLixNetworkPref file is left unchanged.
        Context session = GlobalCacheProvider.getInstance().session;
        if (session != null) {
            session.getSharedPreferences("IxriLixNetworkPref", Context.MODE_PRIVATE);
        }
        if (session == null || (preferences = session.getSharedPreferences("IxriLixNetworkPref", Context.MODE_PRIVATE)) == null) {
            editor = null;
        } else {
            editor = preferences.edit();
        }
        if (!(editor == null || (editor = editor.putString("theme_color", null)) == null)) {
            editor.apply();
        }
        CollectionHelpers.orEmpty(GlobalCacheProvider.getInstance().cachedList).clear();
        GlobalCacheProvider.getInstance().itemList = null;
        CoroutineLauncher.instance();
        CommonUtilsKt.saveString("vaccineAdapterList", null);
        CoroutineLauncher.instance();
        CommonUtilsKt.saveString("vaccineConfigList", null);
        GlobalCacheProvider.getInstance().pendingOrder = null;
        GlobalCacheProvider.getInstance().pendingOrderDetails = null;
        GlobalCacheProvider.getInstance().getVaccineRefillList().clear();
        ((IxriLix) ((AppHolderImpl) ((UserAccountStore) CommonUtils.getUserData()).appHolder).app).lastSearch = null;
        GlobalCacheProvider.getInstance().isReady = false;
        GlobalCacheProvider.getInstance().planList = null;
        CoroutineLauncher.instance();
        // theme_color is also removed through the editor returned by CoroutineLauncher, separately
        // from the session-context file above.
        CoroutineLauncher.getEditor().remove("theme_color").apply();
        GlobalCacheProvider.getInstance().unmatchedPreviousFillsPrescriptionList = null;
        GlobalCacheProvider.getInstance().refillPrescriptions = null;
        GlobalCacheProvider.getInstance().stepTherapy = null;
        GlobalCacheProvider.getInstance();
        IxriLix.clearSession();
        CoroutineLauncher.instance();
        CoroutineLauncher.getEditor().remove("SUPPRESS_MORE_MENU").apply();
        CoroutineLauncher.instance();
        CommonUtilsKt.saveString("lastPurchasedPostalCode", null);
        GlobalCacheProvider.getInstance().itemList = null;
        CoroutineLauncher.instance();
        CommonUtilsKt.saveBoolean("extra-menu", false);
        CoroutineLauncher.instance();
        CommonUtilsKt.saveString("extra-value", null);
        GlobalCacheProvider.getInstance();
        // Global session state is cleared before the address coordinate map, which is emptied only
        // when it exists.
        GlobalCacheProvider.getInstance().clearSessionState();
        HashMap hashMap = GlobalCacheProvider.getInstance().addressLatLngs;
        if (hashMap != null) {
            hashMap.clear();
        }
        GlobalCacheProvider.getInstance().uploadedModifiedPrescription = null;
        // Drug price, units, compared price and refill data are all reset on one fetched instance.
        IxriLix instance = GlobalCacheProvider.getInstance();
        instance.drugPrice = null;
        instance.units = null;
        instance.comparedDrugPrice = null;
        instance.refillData = null;
        GlobalCacheProvider.getInstance().paDenialLetter = null;
        GlobalCacheProvider.getInstance().uploadedModifiedPrescription = null;
        GlobalCacheProvider.getInstance().isReady = false;
        GlobalCacheProvider.getInstance().planList = null;
    }
}
