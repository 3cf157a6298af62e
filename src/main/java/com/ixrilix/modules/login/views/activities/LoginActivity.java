/*
 * Runs the sign-in screen. It lazily builds a LoginViewModel and binds it to the layout. It reacts
 * to intent extras with a session-timeout dialog or a jump to registration. When the device
 * supports fingerprint authentication and a stored preference flag is set, it shows a fingerprint
 * icon on the first input. Overrides of the base activity hooks handle the window, layout, views,
 * coroutine data loading and listener wiring. A component manager, created once under a lock,
 * supplies the saved-state holder that onCreate fills and onDestroy clears.
 */
package com.ixrilix.modules.login.views.activities;

import android.view.WindowManager;
import androidx.lifecycle.ViewModelProvider;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelLazy;

import kotlin.reflect.KClass;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.ixrilix.IxriLix;
import com.ixrilix.modules.registration.views.activities.RegisterActivity;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

import garteto.AppContext;
import garteto.BaseActivity;
import garteto.CheckedChangeHandler;
import garteto.ClassReferences;
import garteto.CommonUtils;
import garteto.ComponentManager;
import garteto.ContextListener;
import garteto.CoroutineLauncher;
import garteto.FingerprintDialogFragment;
import garteto.FingerprintMode;
import garteto.GeneratedComponentHolder;
import garteto.IconTouchListener;
import garteto.InputEventCallback;
import garteto.Lazies;
import garteto.LazyMode;
import garteto.LoginActivityCoroutine;
import garteto.LoginActivityProvider;
import garteto.LoginBinding;
import garteto.LoginClickListener;
import garteto.LoginViewModel;
import garteto.CipherProvider;
import garteto.ResourceCache;
import garteto.RuntimeChecks;
import garteto.SavedStateHolder;
import garteto.SessionTimeoutDialog;
import garteto.SettingsRepository;
import garteto.TextChangeCallback;
import garteto.ViewModelFactoryUtils;

public final class LoginActivity extends BaseActivity implements GeneratedComponentHolder {
    public static final int $stable;
    public SavedStateHolder savedStateHolder;
    /**
     * volatile so the double-checked creation in componentManager() publishes a fully built
     * instance to other threads.
     */
    public volatile ComponentManager componentManager;
    /**
     * Set by showFingerprintDialog to the flag it was last called with.
     */
    public boolean fingerprintMode;
    /**
     * Created in initViews; showFingerprintDialog requires it to be non-null.
     */
    public CipherProvider fingerprintCipherHelper;
    /**
     * Lock used only by componentManager(); it is never reassigned.
     */
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public final Object fingerprintManager$delegate;
    /**
     * Resolves the LoginViewModel on the first getValue, using the store, factory and extras
     * producers built in the constructor.
     */
    public final ViewModelLazy viewModel$delegate;

    static {
        $stable = 0;
    }

    public LoginActivity() {
        addContextAvailableListener(new ContextListener(this, 3));
        LazyMode mode = LazyMode.SYNCHRONIZED;
        fingerprintManager$delegate = Lazies.create(mode, new LoginActivityProvider(this, 0));
        LoginActivityProvider factoryProducer = new LoginActivityProvider(this, 2);
        KClass viewModelClass = ClassReferences.of(LoginViewModel.class);
        LoginActivityProvider storeProducer = new LoginActivityProvider(this, 3);
        LoginActivityProvider extrasProducer = new LoginActivityProvider(this, 4);
        // ViewModelLazy takes the class, then the store, factory and extras producers, in that
        // order. No view model exists until getViewModel is first called.
        ViewModelLazy delegate = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        viewModel$delegate = delegate;
        Lazies.create(mode, new LoginActivityProvider(this, 1));
    }

    @Override
    public final void onEarlySetup() {
        // Hides the status bar for this window; the flag is passed as both value and mask, so only
        // that bit changes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public final int getLayoutResId() {
        return com.ixrilix.cpp.R.layout.activity_login;
    }

    @Override
    public final String getToolbarTitle() {
        // Null gives this screen no toolbar title.
        return null;
    }

    @Override
    public final void initViews() {
        ((LoginBinding) getRootBinding()).setLifecycleOwner(this);
        LoginBinding binding = (LoginBinding) getRootBinding();
        LoginViewModel viewModel = getViewModel();
        LoginBinding bindingImpl = binding;
        bindingImpl.viewModel = viewModel;
        synchronized (bindingImpl) {
            // Marks the view-model binding dirty so that requestRebind re-evaluates the
            // expressions that read it.
            bindingImpl.setMDirtyFlags(bindingImpl.getMDirtyFlags() | 1L);
        }
        bindingImpl.notifyPropertyChanged(145);
        bindingImpl.requestRebind();
        ((LoginBinding) getRootBinding()).rootLayout.setBackgroundColor(Color.parseColor("#702C91"));
        // Must run before showFingerprintDialog, which checks that this field is non-null.
        this.fingerprintCipherHelper = new CipherProvider(1);
        Intent intent = getIntent();
        RuntimeChecks.checkValue("getIntent(...)", intent);
        // Extras are inspected only when present, so a plain launch skips both the timeout dialog
        // and registration.
        if (intent.getExtras() != null) {
            // The dialog gets the session_timeout_text extra unchanged, or null if the sender
            // omitted it.
            if (intent.getBooleanExtra("is_session_timeout_toast", false)) {
                int toastMsg = SessionTimeoutDialog.DEFAULT_VALUE;
                String stringExtra = intent.getStringExtra("session_timeout_text");
                SessionTimeoutDialog dialogFragment = new SessionTimeoutDialog(0);
                Bundle bundle = new Bundle();
                bundle.putString("session_timeout_text", stringExtra);
                dialogFragment.setArguments(bundle);
                dialogFragment.show(getFragmentManager(), "toast_dialog_fragment_tag");
            }
            if (intent.getBooleanExtra("IS_REGISTRATION", false)) {
                // Registration opens on top of this screen; finish is not called, so the sign-in
                // screen stays in the back stack.
                startActivity(new Intent(this, RegisterActivity.class));
            }
        }
        ((LoginBinding) getRootBinding()).iconView.setImageResource(
                com.ixrilix.cpp.R.drawable.ic_ixrilix_logo);
        boolean fingerprintAvailable = isFingerprintAvailable();
        ((LoginBinding) getRootBinding()).firstInput.setIconVisibility(8);
        if (fingerprintAvailable) {
            kotlin.Lazy settingsLazy = CommonUtils.settingsLazy;
            CoroutineLauncher.instance().getClass();
            // A missing inactive_status key counts as false, which keeps the icon hidden.
            if (CoroutineLauncher.getPreferences().getBoolean("inactive_status", false)) {
                ((LoginBinding) getRootBinding()).firstInput.setIconVisibility(0);
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(-2, -1);
                layoutParams.setMargins(10, 3, 3, 3);
                ((LoginBinding) getRootBinding()).firstInput.setImageLayoutParams(
                        layoutParams);
                LinearLayout.LayoutParams layoutParams2 =
                        new LinearLayout.LayoutParams(0, -2, 1.0f);
                layoutParams2.setMargins(0, 10, 0, 0);
                ((LoginBinding) getRootBinding()).firstInput.setTextInputLayoutParams(
                        layoutParams2);
                View iconView = ((LoginBinding) getRootBinding()).firstInput.getIconView();
                // getIconView may return null; padding is applied only when a view exists.
                if (iconView != null) {
                    iconView.setPadding(16, 0, 16, 0);
                }
                ((LoginBinding) getRootBinding()).firstInput.setPadding(10, 0, 0, 0);
                ((LoginBinding) getRootBinding()).firstInput.setOnIconClickListener(
                        new LoginClickListener(this, 0));
                Object resourceCache = ResourceCache.instance;
                // config is cast to SettingsRepository, so a config of any other type would throw
                // ClassCastException here.
                int primaryColor = ((SettingsRepository) getViewModel().config).getPrimaryColor();
                Drawable drawable = ContextCompat.getDrawable(
                        this, com.ixrilix.cpp.R.drawable.ic_touch_fingerprint);
                if (drawable != null) {
                    drawable.setTint(primaryColor);
                }
                ((LoginBinding) getRootBinding()).firstInput.setStableIcon(
                        com.ixrilix.cpp.R.drawable.ic_touch_fingerprint);
            }
        }
    }

    @Override
    public final void initData() {
        CoroutineLauncher.launch(
                AppContext.getLifecycleScope(this),
                null,
                null,
                new LoginActivityCoroutine(this, null, 0),
                3);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryUtils.wrapActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onPostSetup() {
        ((LoginBinding) getRootBinding()).firstInput.textChangeListener = new TextChangeCallback(29, this);
        ((LoginBinding) getRootBinding()).secondInput.textChangeListener = new InputEventCallback(23, this);
        ((LoginBinding) getRootBinding()).checkBox
                .setOnCheckedChangeListener(new CheckedChangeHandler(4, this));
        ((LoginBinding) getRootBinding()).secondInput
                .setOnIconTouchListener(new IconTouchListener(5, this));
        ((LoginBinding) getRootBinding()).titleText.setOnClickListener(new LoginClickListener(this, 1));
        ((LoginBinding) getRootBinding()).submitButton.setOnClickListener(new LoginClickListener(this, 2));
    }

    public final ComponentManager componentManager() {
        // Double-checked locking: the outer check avoids locking once the manager exists, and the
        // inner check stops two threads from each creating one.
        if (componentManager == null) {
            Object lock;
            lock = this.componentManagerLock;
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager((Activity) this);
                }
            }
        }
        return componentManager;
    }

    public final void showFingerprintDialog(boolean z) {
        // The flag is stored before either dialog is created.
        this.fingerprintMode = z;
        RuntimeChecks.checkNotNull(this.fingerprintCipherHelper);
        // A non-null cipher backs a normal fingerprint prompt; null selects the
        // NEW_FINGERPRINT_ENROLLED path below.
        Cipher initCipher = CipherProvider.createCipher();
        if (initCipher != null) {
            FingerprintDialogFragment fingerprintDialogFragment =
                    new FingerprintDialogFragment();
            fingerprintDialogFragment.cryptoObject =
                    new FingerprintManager.CryptoObject(initCipher);
            fingerprintDialogFragment.setAuthMode(FingerprintMode.FINGERPRINT);
            // Both branches use the same fragment tag, so a lookup by tag finds whichever dialog
            // is showing.
            fingerprintDialogFragment.show(getFragmentManager(), "dialog_fragment_tag");
            return;
        }
        // This path gives the dialog a fresh, uninitialised AES/GCM cipher; if getInstance throws,
        // cryptoObject stays unset and the dialog is still shown.
        FingerprintDialogFragment fingerprintDialogFragment2 = new FingerprintDialogFragment();
        try {
            fingerprintDialogFragment2.cryptoObject =
                    new FingerprintManager.CryptoObject(Cipher.getInstance("AES/GCM/NoPadding"));
        } catch (NoSuchAlgorithmException e) {
            e.toString();
        } catch (NoSuchPaddingException e2) {
            e2.toString();
        }
        fingerprintDialogFragment2.setAuthMode(FingerprintMode.NEW_FINGERPRINT_ENROLLED);
        fingerprintDialogFragment2.show(getFragmentManager(), "dialog_fragment_tag");
    }

    public final LoginViewModel getViewModel() {
        // The first call creates or fetches the view model; later calls return the same cached
        // instance.
        return (LoginViewModel) this.viewModel$delegate.getValue();
    }

    public final boolean isFingerprintAvailable() {
        // Returns true only with a secure lock screen, fingerprint hardware and at least one
        // enrolled fingerprint; a missing system service counts as unavailable.
        KeyguardManager keyguardManager = getSystemService(KeyguardManager.class);
        if (keyguardManager != null && keyguardManager.isKeyguardSecure()) {
            FingerprintManager fingerprintManager = getSystemService(FingerprintManager.class);
            if (fingerprintManager != null && fingerprintManager.isHardwareDetected()
                    && fingerprintManager.hasEnrolledFingerprints()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onBackPressed() {
        IxriLix companion = IxriLix.instance;
        // Back clears the cache and the session before finishing, replacing the default back
        // handling.
        AppContext.clearCache();
        IxriLix.clearSession();
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is kept whether or not it is invalid; extras are filled only when it reports
        // invalid.
        if ((savedStateHolder = componentManager().getSavedStateHolder()).isInvalid()) {
            savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHolder holder = this.savedStateHolder;
        if (holder != null) {
            // Drops the extras reference on destroy, but the holder itself stays assigned.
            holder.extras = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so returning from registration records the screen again.
        trackScreen("LOGIN SCREEN");
    }

    @Override
    public final void onStop() {
        super.onStop();
        Log.d("LoginActivityCallsCheck", "onStop...");
    }
}
