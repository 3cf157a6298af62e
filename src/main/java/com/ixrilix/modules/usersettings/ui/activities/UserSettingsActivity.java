/*
 * Runs the dependent settings screen. It loads the logged-in user's settings through a lazily
 * resolved DependentViewModel and reacts to LiveData on four view models and to results from
 * screens it starts. initViews sets the label, calls loadSettings and wires the request-access
 * button. initData subscribes six UserSettingsResponseHandler instances, indexed 0 to 5, plus one
 * SwitchFunction. onActivityResult reloads after request code 1 succeeds and stores the
 * deleted_rxs list from request code 1001, which onBackPressed passes back to the caller.
 * revokeAccess is a static entry that sends a revoke request through the ApplicationViewModel.
 */
package com.ixrilix.modules.usersettings.ui.activities;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixrilix.modules.usersettings.models.network.RevokeAccessRequestModel;

import java.util.ArrayList;

import kotlin.Lazy;

import garteto.AccessViewModel;
import garteto.AppContext;
import garteto.ApplicationViewModel;
import garteto.BaseActivity;
import garteto.CoroutineLambda;
import garteto.CoroutineLauncher;
import garteto.DependentViewModel;
import garteto.DrugPriceUtils;
import garteto.Lazies;
import garteto.LazyMode;
import garteto.RequestViewModel;
import garteto.LiveDataObserver;
import garteto.SavingsCoroutine;
import garteto.SettingsClickListener2;
import garteto.SettingsLazyInitializer;
import garteto.SwitchFunction;
import garteto.UserAccountStore;
import garteto.UserSettingsResponseHandler;
import garteto.ViewModelRequestTask;
import garteto.ViewModelScope;
import garteto.ViewStateCollector;

public final class UserSettingsActivity extends BaseActivity {

    public static final int DEFAULT_SELECTION = 0;
    /**
     * Indexes 2 to 5 give, in order, the DependentViewModel, AccessViewModel, ApplicationViewModel
     * and RequestViewModel, and use LazyMode.NONE. Indexes 0 and 1 below use
     * LazyMode.SYNCHRONIZED, and index 0 resolves to the UserAccountStore.
     */
    public final Object accountViewModel$delegate = Lazies.lazy(LazyMode.NONE,
            new SettingsLazyInitializer(this, 2));
    public final Object grantViewModel$delegate = Lazies.lazy(LazyMode.NONE,
            new SettingsLazyInitializer(this, 3));
    public final Object rxViewModel$delegate = Lazies.lazy(LazyMode.NONE,
            new SettingsLazyInitializer(this, 4));
    public final Object requestViewModel$delegate = Lazies.lazy(LazyMode.NONE,
            new SettingsLazyInitializer(this, 5));
    public final Object userSession$delegate = Lazies.lazy(LazyMode.SYNCHRONIZED,
            new SettingsLazyInitializer(this, 0));
    public final Object profileSession$delegate = Lazies.lazy(LazyMode.SYNCHRONIZED,
            new SettingsLazyInitializer(this, 1));
    /**
     * Null until a result for request code 1001 arrives; while it is non-null, backing out returns
     * it to the caller.
     */
    public ArrayList deletedRxIds;
    /**
     * Created empty at construction, so it is never null.
     */
    public final ArrayList pendingRevokes = new ArrayList();

    /**
     * Builds a revoke request with the fixed audit and de user names set below. It then launches
     * ViewModelRequestTask with the model and s in the ApplicationViewModel's scope. When that
     * view model resolves to null, nothing is launched and the call returns quietly.
     */
    public static final void revokeAccess(UserSettingsActivity activity, String s) {
        RevokeAccessRequestModel model = new RevokeAccessRequestModel();
        model.setAuditUserName("ws_cpp_internal");
        model.setDeUserName("ws_client_internal");
        ApplicationViewModel rxViewModel = (ApplicationViewModel) ((Lazy) activity.rxViewModel$delegate).getValue();
        if (rxViewModel != null) {
            CoroutineLauncher.launch(ViewModelScope.viewModelScope(rxViewModel), null, null,
                    new ViewModelRequestTask(rxViewModel, model, s, null, 21), 3);
        }
    }

    /**
     * Left empty, so this screen does no work at this hook.
     */
    @Override
    public final void onEarlySetup() {
    }

    @Override
    public final int getLayoutResId() {
        return com.ixrilix.cpp.R.layout.activity_usersettings;
    }

    @Override
    public final String getToolbarTitle() {
        String string = getString(com.ixrilix.cpp.R.string.user_settings);
        return string;
    }

    @Override
    public final void initViews() {
        setAppLabel("DEPENDENT SETTINGS");
        // Settings start loading before the request-access listener is attached.
        loadSettings();
        findViewById(com.ixrilix.cpp.R.id.request_access).setOnClickListener(new SettingsClickListener2(this, 0));
    }

    @Override
    public final void initData() {
        // Each subscription below is skipped without error when its view model or LiveData is
        // null, and every getDependentViewModel call returns the same cached instance. Handlers
        // are registered in this order: 0 expiredFlag, 1 memberFlag, 2 consumerFlag, 3
        // profileState on the AccessViewModel, 4 stateLazy on the ApplicationViewModel, 5
        // payerFlag.
        DependentViewModel accountViewModel = getDependentViewModel();
        if (accountViewModel != null) {
            LiveData expiredFlag = (MutableLiveData) accountViewModel.expiredFlag.getValue();
            if (expiredFlag != null) {
                UserSettingsResponseHandler observer = new UserSettingsResponseHandler(this, 0);
                expiredFlag.observe(this, new LiveDataObserver(observer, 2));
            }
        }
        DependentViewModel accountViewModel2 = getDependentViewModel();
        if (accountViewModel2 != null) {
            LiveData memberFlag = (MutableLiveData) accountViewModel2.memberFlag.getValue();
            if (memberFlag != null) {
                UserSettingsResponseHandler observer = new UserSettingsResponseHandler(this, 1);
                memberFlag.observe(this, new LiveDataObserver(observer, 2));
            }
        }
        DependentViewModel accountViewModel3 = getDependentViewModel();
        if (accountViewModel3 != null) {
            LiveData consumerFlag = (MutableLiveData) accountViewModel3.consumerFlag.getValue();
            if (consumerFlag != null) {
                UserSettingsResponseHandler observer = new UserSettingsResponseHandler(this, 2);
                consumerFlag.observe(this, new LiveDataObserver(observer, 2));
            }
        }
        AccessViewModel grantViewModel = (AccessViewModel) ((Lazy) grantViewModel$delegate).getValue();
        if (grantViewModel != null) {
            LiveData profileState = (MutableLiveData) grantViewModel.profileState.getValue();
            if (profileState != null) {
                UserSettingsResponseHandler observer = new UserSettingsResponseHandler(this, 3);
                profileState.observe(this, new LiveDataObserver(observer, 2));
            }
        }
        ApplicationViewModel localRxViewModel = (ApplicationViewModel) ((Lazy) rxViewModel$delegate).getValue();
        if (localRxViewModel != null) {
            LiveData stateData = (MutableLiveData) localRxViewModel.stateLazy.getValue();
            if (stateData != null) {
                UserSettingsResponseHandler observer = new UserSettingsResponseHandler(this, 4);
                stateData.observe(this, new LiveDataObserver(observer, 2));
            }
        }
        DependentViewModel accountViewModel4 = getDependentViewModel();
        if (accountViewModel4 != null) {
            LiveData payerFlag = (MutableLiveData) accountViewModel4.payerFlag.getValue();
            if (payerFlag != null) {
                UserSettingsResponseHandler observer = new UserSettingsResponseHandler(this, 5);
                payerFlag.observe(this, new LiveDataObserver(observer, 2));
            }
        }
        RequestViewModel requestViewModel = (RequestViewModel) ((Lazy) requestViewModel$delegate).getValue();
        if (requestViewModel != null) {
            LiveData sentState = (MutableLiveData) requestViewModel.sentState.getValue();
            if (sentState != null) {
                // Unlike the handlers above, this observer is built without a reference to this
                // activity.
                SwitchFunction observer = new SwitchFunction(26);
                sentState.observe(this, new LiveDataObserver(observer, 2));
            }
        }
    }

    /**
     * Runs once from initViews and again after a successful result for request 1.
     */
    public final void loadSettings() {
        // Unlike the later reads, this view model and the user session must both be non-null here:
        // the session is dereferenced directly and the view model's scope is used unguarded.
        DependentViewModel accountViewModel = getDependentViewModel();
        // Besides the view model, the master person id of the logged-in user is the only input the
        // SavingsCoroutine receives.
        String formatUser = DrugPriceUtils.getMasterPersonId(((UserAccountStore)
                ((Lazy) userSession$delegate).getValue()).getLoggedInUser());
        // fails fast when the view model is missing
        accountViewModel.getClass();

        CoroutineLauncher.launch(ViewModelScope.viewModelScope(accountViewModel), null, null,
                new SavingsCoroutine(accountViewModel, formatUser, null, 25), 3);

        // Two ViewStateCollector coroutines, indexes 1 and 2, are launched in the same view
        // model's scope after the savings one.
        DependentViewModel accountViewModel2 = getDependentViewModel();
        if (accountViewModel2 != null) {
            CoroutineLauncher.launch(ViewModelScope.viewModelScope(accountViewModel2), null, null,
                    new ViewStateCollector(accountViewModel2, null, 1), 3);
        }
        DependentViewModel accountViewModel3 = getDependentViewModel();
        if (accountViewModel3 != null) {
            CoroutineLauncher.launch(ViewModelScope.viewModelScope(accountViewModel3), null, null,
                    new ViewStateCollector(accountViewModel3, null, 2), 3);
        }
    }

    /**
     * These getters read the same Lazy fields that other methods use directly, so they return the
     * same cached instances.
     */
    public final UserAccountStore getUserSession() {
        return (UserAccountStore) ((Lazy) userSession$delegate).getValue();
    }

    public final AccessViewModel getGrantViewModel() {
        return (AccessViewModel) ((Lazy) grantViewModel$delegate).getValue();
    }

    public final RequestViewModel getRequestViewModel() {
        return (RequestViewModel) ((Lazy) requestViewModel$delegate).getValue();
    }

    public final DependentViewModel getDependentViewModel() {
        return (DependentViewModel) ((Lazy) accountViewModel$delegate).getValue();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1, only RESULT_OK reloads; a cancelled result leaves the shown settings
        // as they are.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            loadSettings();
        } else if (requestCode == 1001) {
            deletedRxIds = data != null ? data.getStringArrayListExtra("deleted_rxs") : null;
            // The coroutine is launched after deletedRxIds is assigned, so the new value is
            // already in place when it starts.
            CoroutineLauncher.launch(AppContext.getLifecycleScope(this), null, null,
                    new CoroutineLambda(this, null, 29), 3);
        }
    }

    @Override
    public final void onBackPressed() {
        // An empty list is still non-null and is returned with RESULT_OK; when the list is null,
        // no result is set here.
        if (deletedRxIds != null) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("deleted_rxs", deletedRxIds);
            setResult(Activity.RESULT_OK, intent);
        }
        // finish is called instead of the superclass back handling, so leaving always closes this
        // screen.
        finish();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The up arrow takes the same path as back, so the deleted ids reach the caller either
        // way, and the superclass result is returned afterwards.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
