/*
 * Runs the multi-factor sign-in step. It copies the sign-in state, links, credentials and phone
 * number from intent extras and binds a ViewModelState to the SMS layout. When the status is
 * MFA_REQUIRED, it prefills and locks the phone and country-code fields. initData starts five
 * coroutines and observes the code-sent, verify and error LiveData, while onPostSetup wires the
 * submit and cancel buttons and the code field. Back and launchLoginScreen both open
 * LaunchComposeActivity with logout extras and finish this screen.
 */
package com.ixrilix.modules.login.views.activities;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ixrilix.LaunchComposeActivity;
import com.ixrilix.common.component.IxriLixTextInputEditText;

import java.util.List;

import garteto.AppContext;
import garteto.BaseActivity;
import garteto.ComponentManager;
import garteto.ContextListener;
import garteto.CoroutineLauncher;
import garteto.FieldTextWatcher;
import garteto.GeneratedComponentHolder;
import garteto.KoinContext;
import garteto.KoinResolver;
import garteto.LazyFactory;
import garteto.LazyMode;
import garteto.LazyValue;
import garteto.ListUtils;
import garteto.LiveDataObserver;
import garteto.MfaActivityCoroutine;
import garteto.MfaInjectionProvider;
import garteto.MfaClickListener;
import garteto.MfaObserver;
import garteto.Reflection;
import garteto.RuntimeChecks;
import garteto.SavedStateHolder;
import garteto.SmsAuthBinding;
import garteto.StringUtils;
import garteto.StartupViewModel;
import garteto.StringUtils;
import garteto.StringUtils2;
import garteto.ViewModelFactoryUtils;
import garteto.ViewModelState;

public final class MFAActivity extends BaseActivity implements GeneratedComponentHolder {
    public static final int initialFlag;
    public SavedStateHolder savedStateHolder;
    public volatile ComponentManager componentManager;
    /**
     * These fields are filled from intent extras in initViews; each one is null when its extra or
     * the whole bundle is missing.
     */
    public String userName;
    public String password;
    public String mfaStatus;
    public String mfaStateToken;
    public String mfaVerifyLink;
    public String mfaEnrollLink;
    public String mfaPhoneNumber;
    public String factorId;
    /**
     * Set from the first space-separated part of mfaPhoneNumber; stays null when the number is
     * null or yields no parts.
     */
    public String countryCode;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public final Object viewModel$delegate;
    public final kotlin.Lazy secondaryLazy;
    public final kotlin.Lazy tertiaryLazy;

    static {
        initialFlag = 0;
    }

    public MFAActivity() {
        addContextAvailableListener(new ContextListener(this, 4));
        LazyMode mode = LazyMode.NONE;
        viewModel$delegate = LazyFactory.create(mode, new MfaInjectionProvider(this, 1));
        secondaryLazy = LazyFactory.create(mode, new MfaInjectionProvider(this, 2));
        tertiaryLazy = LazyFactory.create(LazyMode.SYNCHRONIZED, new MfaInjectionProvider(this, 0));
    }

    @Override
    public final int getLayoutResId() {
        return com.ixrilix.cpp.R.layout.activity_mfaactivity;
    }

    @Override
    public final String getToolbarTitle() {
        // checkValue guards the resource lookup result before it becomes the title.
        String string = getString(com.ixrilix.cpp.R.string.multi_factor_authentication);
        RuntimeChecks.checkValue("getString(...)", string);
        return string;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Hides the cart and notification items; a null menu or a missing item is skipped.
        // Returning true keeps the menu shown.
        MenuItem findItem = menu != null ? menu.findItem(com.ixrilix.cpp.R.id.action_cart) : null;
        if (findItem != null) {
            findItem.setVisible(false);
        }
        MenuItem findItem2 = menu != null ? menu.findItem(com.ixrilix.cpp.R.id.action_notification) : null;
        if (findItem2 != null) {
            findItem2.setVisible(false);
        }
        return true;
    }

    @Override
    public final void initViews() {
        BaseBundle extras = getIntent().getExtras();
        String formattedNumber = null;
        // Each extra is read through its own getExtras() call, and a missing bundle leaves the
        // field null instead of throwing.
        this.mfaStateToken = extras != null ? extras.getString("mfaStateToken") : null;
        BaseBundle extras2 = getIntent().getExtras();
        this.mfaVerifyLink = extras2 != null ? extras2.getString("mfaVerifyLink") : null;
        BaseBundle extras3 = getIntent().getExtras();
        this.mfaEnrollLink = extras3 != null ? extras3.getString("mfaEnrollLink") : null;
        BaseBundle extras4 = getIntent().getExtras();
        this.mfaStatus = extras4 != null ? extras4.getString("mfaStatus") : null;
        BaseBundle extras5 = getIntent().getExtras();
        this.mfaPhoneNumber = extras5 != null ? extras5.getString("mfaPhoneNumber") : null;
        BaseBundle extras6 = getIntent().getExtras();
        this.userName = extras6 != null ? extras6.getString("userName") : null;
        BaseBundle extras7 = getIntent().getExtras();
        this.password = extras7 != null ? extras7.getString("password") : null;
        BaseBundle extras8 = getIntent().getExtras();
        if (extras8 != null) {
            extras8.getBoolean("rememberMe");
        }
        BaseBundle extras9 = getIntent().getExtras();
        this.factorId = extras9 != null ? extras9.getString("factorId") : null;
        SmsAuthBinding binding = (SmsAuthBinding) getRootBinding();
        ViewModelState viewModel = getViewModel();
        SmsAuthBinding bindingImpl = binding;
        bindingImpl.viewModel = viewModel;
        synchronized (bindingImpl) {
            // Bit 0x10 marks the view-model binding dirty so the following rebind refreshes it.
            bindingImpl.dirtyFlags |= 0x10L;
        }
        bindingImpl.notifyPropertyChanged(145);
        bindingImpl.requestRebind();
        ((SmsAuthBinding) getRootBinding()).setLifecycleOwner(this);
        // Only MFA_REQUIRED prefills and locks the phone fields; any other status leaves them
        // editable and empty.
        if (RuntimeChecks.areEqual(this.mfaStatus, "MFA_REQUIRED")) {
            ViewModelState phoneViewModel = getViewModel();
            RuntimeChecks.checkValue("enterMobilePhone", ((SmsAuthBinding) getRootBinding()).passwordInput);
            phoneViewModel.getClass();
            // LiveData setValue must be called on the main thread, which holds here because
            // initViews sets up views.
            phoneViewModel.mobilePhoneRequired.setValue(Boolean.TRUE);
            ViewModelState splitViewModel = getViewModel();
            String str2 = this.mfaPhoneNumber;
            splitViewModel.getClass();
            // The stored number is split on spaces: the first part is the country code.
            List list;
            if (str2 != null) {
                list = StringUtils.split(str2, new String[]{" "});
            } else {
                list = null;
            }
            if (list != null) {
                // getOrNull returns null for an empty list, so countryCode keeps its earlier value
                // in that case.
                String cls = (String) ListUtils.getOrNull(0, list);
                if (cls != null) {
                    this.countryCode = cls;
                }
            }
            getViewModel().getClass();
            // An empty list is treated like a null one, leaving formattedNumber null.
            if (list == null || list.isEmpty()) {
                list = null;
            }
            if (list != null) {
                // Example: "+1 555 0100" splits into [+1, 555, 0100], and size 3 joins parts 1 and
                // 2 into "555 0100". "+44 7700" gives "7700". Parts after index 2 are dropped.
                if (list.size() > 2) {
                    Object first = list.get(1);
                    Object second = list.get(2);
                    formattedNumber = first + " " + second;
                } else if (list.size() > 1) {
                    formattedNumber = (String) list.get(1);
                }
            }
            // Replaces the stored number with its form without the country code; a one-part input
            // leaves it null.
            this.mfaPhoneNumber = formattedNumber;
            ((SmsAuthBinding) getRootBinding()).passwordInput.disable();
            ((SmsAuthBinding) getRootBinding()).confirmInput.disable();
            ((SmsAuthBinding) getRootBinding()).passwordInput.setText(this.mfaPhoneNumber);
            IxriLixTextInputEditText confirmInput = ((SmsAuthBinding) getRootBinding()).confirmInput;
            String str5 = this.countryCode;
            // The country-code field shows the code without its plus sign, for example "+1"
            // becomes "1", or empty when no code was found.
            confirmInput.setText(StringUtils2.replace(str5 == null ? "" : str5, "+", ""));
        }
        ((SmsAuthBinding) getRootBinding()).passwordInput.setPhoneNumberMode();
        ((SmsAuthBinding) getRootBinding()).confirmInput.setTextInputType(2);
        ((SmsAuthBinding) getRootBinding()).confirmInput.setMaxLength(3);
        ((SmsAuthBinding) getRootBinding()).emailInput.setMaxLength(6);
    }

    @Override
    public final void initData() {
        // Each coroutine gets a different number from 1 to 5, which selects its task; all run in
        // the scope returned for this activity.
        CoroutineLauncher.launch(AppContext.getLifecycleScope(this), null, null, new MfaActivityCoroutine(this, null, 1), 3);
        LiveData codeSentState = getViewModel().codeSentState;
        MfaObserver codeSentObserver = new MfaObserver(this, 0);
        // Observing with this activity as owner delivers updates only while it is started and
        // removes the observer on destroy.
        codeSentState.observe(this, new LiveDataObserver(codeSentObserver, 13));
        CoroutineLauncher.launch(AppContext.getLifecycleScope(this), null, null, new MfaActivityCoroutine(this, null, 2), 3);
        CoroutineLauncher.launch(AppContext.getLifecycleScope(this), null, null, new MfaActivityCoroutine(this, null, 3), 3);
        CoroutineLauncher.launch(AppContext.getLifecycleScope(this), null, null, new MfaActivityCoroutine(this, null, 4), 3);
        CoroutineLauncher.launch(AppContext.getLifecycleScope(this), null, null, new MfaActivityCoroutine(this, null, 5), 3);
        LiveData verifyState = getViewModel().verifyState;
        MfaObserver verifyObserver = new MfaObserver(this, 1);
        verifyState.observe(this, new LiveDataObserver(verifyObserver, 13));
        LiveData errorState = getViewModel().errorState;
        MfaObserver errorObserver = new MfaObserver(this, 2);
        errorState.observe(this, new LiveDataObserver(errorObserver, 13));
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
        ((SmsAuthBinding) getRootBinding()).submitButton.setOnClickListener(new MfaClickListener(this, 0));
        ((SmsAuthBinding) getRootBinding()).emailInput.textChangeListener = new FieldTextWatcher(1, this);
        ((SmsAuthBinding) getRootBinding()).cancelButton.setOnClickListener(new MfaClickListener(this, 1));
    }

    public final ComponentManager componentManager() {
        // Same double-checked creation as in LoginActivity: the volatile field and lock give one
        // manager per activity instance.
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

    public final ViewModelState getViewModel() {
        // Goes through the lazy holder each time, so the view model is created only on first use.
        return (ViewModelState) ((kotlin.Lazy) viewModel$delegate).getValue();
    }

    /** The sign-in follow-up view model (configuration, user info), from this activity's Koin context. */
    public final StartupViewModel getStartupViewModel() {
        return (StartupViewModel) KoinResolver.resolveViewModel(Reflection.getOrCreateKotlinClass(StartupViewModel.class), getViewModelStore(), getDefaultViewModelCreationExtras(), null, KoinContext.get(this), null);
    }

    public final void launchLoginScreen(boolean sessionTimeoutText) {
        Intent intent = new Intent(this, LaunchComposeActivity.class);
        // is-logout and is-show-logout-message are always true; only is_session_timeout_toast
        // depends on the argument, and LoginActivity.initViews reads that same key.
        intent.putExtra("is-logout", true);
        intent.putExtra("is-show-logout-message", true);
        intent.putExtra("is_session_timeout_toast", sessionTimeoutText);
        intent.addFlags(603979776);
        startActivity(intent);
        // finish removes this screen, so back from the launched screen does not return here.
        finish();
    }

    @Override
    public final void onBackPressed() {
        // Back never returns to the previous screen; it always restarts at the launch screen
        // without the timeout notice.
        launchLoginScreen(false);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is kept either way; extras are filled only when it reports invalid.
        if ((savedStateHolder = componentManager().getSavedStateHolder()).isInvalid()) {
            savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHolder holder = this.savedStateHolder;
        if (holder != null) {
            // Drops the extras reference on destroy while keeping the holder assigned.
            holder.extras = null;
        }
    }
}
