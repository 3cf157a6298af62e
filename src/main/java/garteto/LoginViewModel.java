/*
 * Backs the sign-in screen. It holds the repositories and configuration and exposes login and
 * password state as read-only StateFlows over mutable flows that start at null. login starts a
 * LoginCoroutine in the view model scope, and that coroutine reaches the context, the auth
 * repository and the login flow through the three getters. Two static helpers work on shared
 * preferences: one stores the encrypted password and its IV, and the other registers walkthrough
 * screens while the first-run flag is still true. The memberId and password presenters are created
 * lazily on first access.
 */
package garteto;

import android.app.Application;

import com.ixrilix.modules.fingerprintcrypto.CryptoModel;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class LoginViewModel extends ViewModelBase {
    public MessagePresenter memberId;
    public MessagePresenter password;
    public final Application application;
    public final MarkerInterface4 loginRepository;
    public final MemberRepository memberRepository;
    public final StateHolder2 config;
    public final PasswordChangeState profileData;
    public final MutableStateFlow mutableLoginState;
    public final StateFlow loginState;
    public final MutableStateFlow mutablePasswordState;
    public final StateFlow passwordState;

    public LoginViewModel(Application application, MarkerInterface4 loginRepository, ApiService2 userAccountRepository, MemberRepository homeRepository, Preferences userSettingsRepository, PrescriptionRepository prescriptionRepository, StateHolder2 config, PasswordChangeState profileData) {
        super(application);
        // Each dependency except application is null-checked before any field is assigned, so a
        // null one fails before the object is half built.
        RuntimeChecks.checkNotNull("loginRepo", loginRepository);
        RuntimeChecks.checkNotNull("userAccountRepo", userAccountRepository);
        RuntimeChecks.checkNotNull("homeRepo", homeRepository);
        RuntimeChecks.checkNotNull("userSettingsRepo", userSettingsRepository);
        RuntimeChecks.checkNotNull("prescriptionRepo", prescriptionRepository);
        RuntimeChecks.checkNotNull("config", config);
        RuntimeChecks.checkNotNull("profileData", profileData);
        this.application = application;
        this.loginRepository = loginRepository;
        this.memberRepository = homeRepository;
        this.config = config;
        this.profileData = profileData;
        // Both state flows start at null. Outside callers see only the read-only views, so they
        // cannot publish states.
        this.mutableLoginState = StateFlowFactory.create(null);
        this.loginState = FlowKt.asStateFlow(this.mutableLoginState);
        this.mutablePasswordState = StateFlowFactory.create(null);
        this.passwordState = FlowKt.asStateFlow(this.mutablePasswordState);
    }

    /**
     * Any of the listed crypto or IO exceptions leaves model null, so nothing is written and
     * earlier stored values are removed. Other runtime exceptions propagate.
     */
    public static final void encryptAndStorePassword(LoginViewModel viewModel, String password) {
        CryptoModel model = null;
        // A null password fails here, before any encryption is tried.
        RuntimeChecks.checkNotNull("password", password);
        try {
            // Lets IOException be caught although the call does not declare it.
            if (false) {
                throw (IOException) null;
            }
            model = CipherProvider.encryptData(password);
        } catch (BadPaddingException e) {
            e.toString();
        } catch (IOException e2) {
            e2.toString();
        } catch (IllegalBlockSizeException e3) {
            e3.toString();
        } catch (InvalidAlgorithmParameterException e4) {
            e4.toString();
        } catch (InvalidKeyException e5) {
            e5.toString();
        } catch (NoSuchAlgorithmException e6) {
            e6.toString();
        } catch (NoSuchPaddingException e7) {
            e7.toString();
        } catch (NoSuchProviderException e8) {
            e8.toString();
        }
        if (model != null) {
            String encryptData = model.getEncryptData();
            // The ciphertext and IV go under separate keys. Both are needed later to decrypt,
            // which is why the failure branch removes them together.
            CoroutineLauncher.getEditor().putString("encrypted_password", encryptData).apply();
            String iv = model.getIv();
            CoroutineLauncher.getEditor().putString("encryption_iv", iv).apply();
        } else {
            // Both keys are removed in one edit, so a failed encryption never leaves a stale pair
            // behind.
            CoroutineLauncher.getEditor().remove("encrypted_password").remove("encryption_iv").apply();
        }
    }

    public static final void showWalkthroughIfFirstRun(LoginViewModel viewModel) {
        // The flag counts as true when the key is absent. The first call registers all eight
        // screens and then stores false, so later calls do nothing.
        if (CoroutineLauncher.sharedPreferences().getBoolean("WALK THROUGH FIRST RUN", true)) {
            FeatureFlagsHolder featureFlags = FeatureFlagsProvider.getInstance();
            CoroutineUtils.registerScreen("DASHBOARD", featureFlags.getScopeId());
            CoroutineUtils.registerScreen("HAMBURGER MENU", featureFlags.getScopeId());
            CoroutineUtils.registerScreen("PHARMACY LOCATOR LIST", featureFlags.getScopeId());
            CoroutineUtils.registerScreen("DRUG PRICE CHECK", featureFlags.getScopeId());
            CoroutineUtils.registerScreen("DRUG PRICE CHECK REVAMP", featureFlags.getScopeId());
            CoroutineUtils.registerScreen("PRESCRIPTION", featureFlags.getScopeId());
            CoroutineUtils.registerScreen("MANAGE_PROFILE", featureFlags.getScopeId());
            CoroutineUtils.registerScreen("MEDICINE_CHEST", featureFlags.getScopeId());
            CoroutineLauncher.getEditor().putBoolean("WALK THROUGH FIRST RUN", false).apply();
        }
    }

    /**
     * Signs in with the given credentials in the view model's scope. Loading, then the reply
     * (MfaEvent, OktaStateTokenEvent or SignInCompleteEvent in an AddressSuccessEvent) or the error
     * (AddressErrorEvent) are published on loginState.
     */
    public final void login(String userName, String password, boolean rememberMe, boolean saveCredentials) {
        // Returns at once; the sign-in runs in the coroutine. It is cancelled together with
        // viewModelScope when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, new LoginCoroutine(this, userName, rememberMe, password, saveCredentials, null));
    }

    /** The application, as the login body reads it. */
    public final Application getContext() {
        return this.application;
    }

    /** The repository that signs in. */
    public final MarkerInterface4 getAuthService() {
        return this.loginRepository;
    }

    /** Where the login body publishes its states: the flow behind loginState. */
    public final MutableStateFlow getEventBus() {
        return this.mutableLoginState;
    }

    /**
     * Creates the presenter on first call and returns that same instance on every later call.
     */
    public final MessagePresenter getMemberId() {
        if (this.memberId == null) {
            this.memberId = new MessagePresenter();
        }
        MessagePresenter messagePresenter = this.memberId;
        if (messagePresenter != null) {
            return messagePresenter;
        }
        RuntimeChecks.throwUninitialized("memberId");
        throw null;
    }

    /**
     * Follows the same lazy pattern as getMemberId, backed by the password field.
     */
    public final MessagePresenter getPassword() {
        if (this.password == null) {
            this.password = new MessagePresenter();
        }
        MessagePresenter messagePresenter = this.password;
        if (messagePresenter != null) {
            return messagePresenter;
        }
        RuntimeChecks.throwUninitialized("password");
        throw null;
    }
}
