/*
 * Composable prior-authorization screen plus its two result dialogs. PriorAuthScreen resolves or
 * receives a PriorAuthViewModel, remembers two boolean states and a counter, collects the view
 * model's prescriber and request flows, and starts effects that load data once, react to each flow
 * value, and hold both navigation callbacks keyed on the counter. It filters the prescriber list
 * and passes it with a search callback and the boolean states to
 * PrescriberFormKt.showPriorAuthScreen, then shows the success dialog when the counter is 1 and
 * the error dialog when it is 0. Each composable ends by registering a restart callback built from
 * its arguments.
 */
package garteto;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;


import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import kotlin.jvm.internal.Reflection;
import com.ixrilix.modules.priorauth.models.PrescriberFindResponseModel;

import java.util.ArrayList;

public abstract class PriorAuthDialogsKt
{
    public static final void PriorAuthScreen(final PriorAuthViewModel stateModel, final Supplier onBackNavigation, final Supplier navigateToPriorAuth, final Supplier navigateToDpc, final String orgName, final String programPrescriberSearchAPI, final String programRefillCount, final String nsPharmacyMappingTag, final String tagString, final Composer composer, final int changed) {
        Checks.checkNotNull("onBackNavigation", onBackNavigation);
        Checks.checkNotNull("navigateToPriorAuth", navigateToPriorAuth);
        Checks.checkNotNull("navigateToDpc", navigateToDpc);
        composer.startRestartGroup(-1045958540);
        // Each parameter after stateModel owns a 3-bit field in dirty, starting at bit 4 for
        // onBackNavigation; the composer adds the field's higher value when the argument changed
        // (32) and the lower one when it did not (16). stateModel's field, bits 1 to 3, is forced
        // to 0x2.
        final int dirty = changed | 0x2 | (composer.changedInstance(onBackNavigation) ? 32 : 16) | (composer.changedInstance(navigateToPriorAuth) ? 256 : 128) | (composer.changedInstance(navigateToDpc) ? 2048 : 1024) | (composer.changed(orgName) ? 16384 : 8192) | (composer.changed(programPrescriberSearchAPI) ? 131072 : 65536) | (composer.changed(programRefillCount) ? 1048576 : 524288) | (composer.changed(nsPharmacyMappingTag) ? 8388608 : 4194304) | (composer.changed(tagString) ? 67108864 : 33554432);
        PriorAuthViewModel viewModel;
        // The first argument is false only when every field's lower bit (0x2, 0x10, 0x80 up to
        // 0x2000000) is set and bit 0x1 is clear, that is when no argument changed; one changed
        // argument contributes its higher bit instead and makes it true.
        if (composer.shouldExecute((dirty & 0x2492493) != 0x2492492, dirty & 0x1)) {
            composer.startDefaults();
            PriorAuthViewModel stateModel2;
            int flags;
            // Caller bit 0x1 with valid defaults means defaults were already computed, so the
            // passed stateModel is kept; otherwise the passed stateModel is ignored and one is
            // resolved for the current ViewModelStoreOwner. Both paths clear bits 1 to 3,
            // stateModel's field.
            if ((changed & 0x1) != 0x0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                flags = dirty & 0xFFFFFFF1;
                stateModel2 = stateModel;
            }
            else {
                final ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, LocalViewModelStoreOwner.$stable);
                // With no owner in composition there is no store to resolve from, so this throws.
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                // Koin's view model for the owner (its factory), as the app's other screens resolve theirs.
                final CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory)owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                stateModel2 = (PriorAuthViewModel) KoinResolver.resolveViewModel(Reflection.getOrCreateKotlinClass(PriorAuthViewModel.class), owner.getViewModelStore(), extras, null, KoinHolder.get().getScopeRegistry().getRootScope(), null);
                flags = dirty & 0xFFFFFFF1;
            }
            composer.endDefaults();
            final Object empty = ComposerEmpty.EMPTY;
            // These three remember calls read slots by call order, so their order must stay the
            // same on every composition. counterState starts at -1, which shows neither dialog; 1
            // shows the success dialog and 0 the error dialog.
            Object remembered = composer.rememberedValue();
            if (remembered == empty) {
                remembered = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(remembered);
            }
            final MutableState mutableLiveState = (MutableState)remembered;
            Object remembered2 = composer.rememberedValue();
            if (remembered2 == empty) {
                remembered2 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(remembered2);
            }
            final MutableState mutableLiveState2 = (MutableState)remembered2;
            Object remembered3 = composer.rememberedValue();
            if (remembered3 == empty) {
                remembered3 = new CounterState(-1);
                composer.updateRememberedValue(remembered3);
            }
            final CounterState counterState = (CounterState)remembered3;
            // Both flows are collected as composition state, so each new emission recomposes this
            // function.
            final State prescriberResult = SnapshotStateKt.collectAsState(stateModel2.prescriberState, null, composer, 0, 1);
            final State requestResult = SnapshotStateKt.collectAsState(stateModel2.requestState, null, composer, 0, 1);
            final Integer count = counterState.getCount();
            // The navigation block is rebuilt when navigateToDpc (0x800) or navigateToPriorAuth
            // (0x100) reports a change or the view model instance differs. LaunchedEffect restarts
            // only when its key, the counter value, changes, so a rebuilt block runs from the next
            // counter change.
            final boolean navigationChanged = (flags & 0x1C00) == 0x800 | (composer.changedInstance(stateModel2) | (flags & 0x380) == 0x100);
            Object navigationEffect = composer.rememberedValue();
            if (navigationChanged || navigationEffect == empty) {
                navigationEffect = new CoroutineTaskContinuation(stateModel2, navigateToPriorAuth, navigateToDpc, counterState, null);
                composer.updateRememberedValue(navigationEffect);
            }
            EffectsKt.LaunchedEffect(count, (Function2)navigationEffect, composer, 0);
            final Object prescriberValue = prescriberResult.getValue();
            // Keyed on the prescriber value: each new value cancels the running effect and starts
            // this block, which gets the prescriber state and the first boolean state.
            final boolean prescriberChanged = composer.changed(prescriberResult);
            Object prescriberEffect = composer.rememberedValue();
            if (prescriberChanged || prescriberEffect == empty) {
                prescriberEffect = new ActionCoroutine(prescriberResult, mutableLiveState, null, 29);
                composer.updateRememberedValue(prescriberEffect);
            }
            EffectsKt.LaunchedEffect(prescriberValue, (Function2)prescriberEffect, composer, 0);
            final Object requestValue = requestResult.getValue();
            // Same for the request value; this block gets the request state, the second boolean
            // state and counterState.
            final boolean requestChanged = composer.changed(requestResult);
            Object requestEffect = composer.rememberedValue();
            if (requestChanged || requestEffect == empty) {
                requestEffect = new BackgroundTask(requestResult, mutableLiveState2, counterState, null, 17);
                composer.updateRememberedValue(requestEffect);
            }
            EffectsKt.LaunchedEffect(requestValue, (Function2)requestEffect, composer, 0);
            final boolean boolean1 = (Boolean)mutableLiveState.getValue();
            final boolean boolean2 = (Boolean)mutableLiveState2.getValue();
            AddressSuccessEvent result;
            PrescriberFindResponseModel response;
            PrescriberFindResponseModel.PrescriberData prescriberData;
            Iterable prescriberList;
            ArrayList list;
            // A list is built only when the value is an AddressSuccessEvent whose data, prescriber
            // data and prescriber list are all non-null; any other value passes null on.
            if (prescriberResult.getValue() instanceof AddressSuccessEvent && (result = (AddressSuccessEvent)prescriberResult.getValue()) != null
                    && (response = (PrescriberFindResponseModel)result.getData()) != null
                    && (prescriberData = response.getPrescriberData()) != null
                    && (prescriberList = prescriberData.getPrescriberList()) != null) {
                list = new ArrayList();
                // keep only prescribers with a usable NPI
                for (final Object next : prescriberList) {
                    final PrescriberFindResponseModel.PrescriberData.PrescriberInfoDataModel model = (PrescriberFindResponseModel.PrescriberData.PrescriberInfoDataModel)next;
                    final String npi = model.getNpi();
                    // Example: NPIs "123", "", null and "0" keep only the "123" entry.
                    if (npi != null && npi.length() != 0 && !Checks.areEqual(model.getNpi(), "0")) {
                        list.add(next);
                    }
                }
            }
            else {
                list = null;
            }
            // Rebuilt when the view model instance differs or tagString (0x4000000) reports a
            // change.
            final boolean searchChanged = composer.changedInstance(stateModel2) | (flags & 0xE000000) == 0x4000000;
            Object searchCallback = composer.rememberedValue();
            if (searchChanged || searchCallback == empty) {
                searchCallback = new SwitchLambda(27, stateModel2, tagString);
                composer.updateRememberedValue(searchCallback);
            }
            final Function1 function1 = (Function1)searchCallback;
            // Only onBackNavigation's changed bit 0x20 rebuilds the back callback.
            final boolean backChanged = (flags & 0x70) == 0x20;
            Object backCallback = composer.rememberedValue();
            if (backChanged || backCallback == empty) {
                backCallback = new CallbackLambda(onBackNavigation, 14);
                composer.updateRememberedValue(backCallback);
            }
            final Supplier onBack = (Supplier)backCallback;
            PrescriberFormKt.showPriorAuthScreen(function1, onBack, list, boolean1, boolean2, composer, 0);
            // Rebuilt when the view model or any of orgName (0x4000), programPrescriberSearchAPI
            // (0x20000), programRefillCount (0x100000) or nsPharmacyMappingTag (0x800000) changes.
            // The key Unit.INSTANCE never changes, so the load runs once when the screen enters
            // composition and a later rebuilt block does not restart it.
            final boolean loadChanged = (flags & 0xE000) == 0x4000 | composer.changedInstance(stateModel2) | (flags & 0x70000) == 0x20000 | (flags & 0x380000) == 0x100000 | (flags & 0x1C00000) == 0x800000;
            Object loadEffect = composer.rememberedValue();
            if (loadChanged || loadEffect == empty) {
                final ScreenLoadCoroutine coroutine = new ScreenLoadCoroutine(stateModel2, orgName, programPrescriberSearchAPI, programRefillCount, nsPharmacyMappingTag, null, 1);
                composer.updateRememberedValue(coroutine);
                loadEffect = coroutine;
            }
            final Function2 function2 = (Function2)loadEffect;
            EffectsKt.LaunchedEffect(Unit.INSTANCE, function2, composer, 0);
            // The four ConfirmedState callbacks, modes 0 and 1 for success and 2 and 3 for error,
            // are remembered once and never rebuilt, which holds because counterState is itself
            // remembered.
            final boolean showSuccess = counterState.getCount() == 1;
            Object successConfirm = composer.rememberedValue();
            if (successConfirm == empty) {
                successConfirm = new ConfirmedState(counterState, 0);
                composer.updateRememberedValue(successConfirm);
            }
            final Supplier supplier = (Supplier)successConfirm;
            Object successDismiss = composer.rememberedValue();
            if (successDismiss == empty) {
                successDismiss = new ConfirmedState(counterState, 1);
                composer.updateRememberedValue(successDismiss);
            }
            showSuccessDialog(showSuccess, supplier, (Supplier)successDismiss, composer, 432);
            final boolean showError = counterState.getCount() == 0;
            Object errorConfirm = composer.rememberedValue();
            if (errorConfirm == empty) {
                errorConfirm = new ConfirmedState(counterState, 2);
                composer.updateRememberedValue(errorConfirm);
            }
            final Supplier supplier2 = (Supplier)errorConfirm;
            Object errorDismiss = composer.rememberedValue();
            if (errorDismiss == empty) {
                errorDismiss = new ConfirmedState(counterState, 3);
                composer.updateRememberedValue(errorDismiss);
            }
            showSubmitErrorDialog(showError, supplier2, (Supplier)errorDismiss, composer, 432);
            viewModel = stateModel2;
        }
        else {
            // Nothing changed, so remembered state and effects stay as they are and the passed
            // stateModel is kept for the restart callback.
            composer.skipToGroupEnd();
            viewModel = stateModel;
        }
        final ScopeUpdateScope scope = composer.endRestartGroup();
        // The restart callback is built from the view model actually used, the other arguments and
        // the original changed flags.
        if (scope != null) {
            scope.updateScope((kotlin.jvm.functions.Function2) new PriorAuthScreenUpdate(viewModel, onBackNavigation, navigateToPriorAuth, navigateToDpc, orgName, programPrescriberSearchAPI, programRefillCount, nsPharmacyMappingTag, tagString, changed));
        }
    }
    
    /**
     * Sets the counter that decides which dialog PriorAuthScreen shows: 1 success, 0 error.
     */
    public static final void setCounterValue(final CounterState state, final int value) {
        state.setCount(value);
    }
    
    public static final void showSubmitErrorDialog(final boolean visible, final Supplier onConfirmButtonClick, final Supplier onDismissRequest, final Composer composer, final int changed) {
        Checks.checkNotNull("onConfirmButtonClick", onConfirmButtonClick);
        Checks.checkNotNull("onDismissRequest", onDismissRequest);
        composer.startRestartGroup(1200512517);
        // visible adds 4 if it changed and 2 if not. Example with 432 (0x1B0) from
        // PriorAuthScreen: unchanged, dirty & 0x93 is 0x2 | 0x10 | 0x80 = 0x92, so the first
        // argument is false and the body can be skipped; changed gives 0x90 and the dialog runs.
        final int dirty = changed | (composer.changed(visible) ? 4 : 2);
        if (composer.shouldExecute((dirty & 0x93) != 0x92, dirty & 0x1)) {
            // Shifting dirty left by 6 moves visible's field from bits 1 to 3 into bits 7 to 9,
            // the field of alertDialog's third parameter, where visible is passed.
            AppAlertDialogKt.alertDialog("Something went wrong, please retry submitting PA.", null, visible, null, onConfirmButtonClick, null, null, onDismissRequest, 0L, composer, (dirty << 6 & 0x380) | 0xC06006, 362);
        }
        else {
            composer.skipToGroupEnd();
        }
        final ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((kotlin.jvm.functions.Function2) new DispatchFunction(visible, onConfirmButtonClick, onDismissRequest, changed, 1));
        }
    }
    
    public static final void showSuccessDialog(final boolean visible, final Supplier confirmClick, final Supplier onDismissRequest, final Composer composer, final int changed) {
        Checks.checkNotNull("confirmClick", confirmClick);
        Checks.checkNotNull("onDismissRequest", onDismissRequest);
        composer.startRestartGroup(604686354);
        final int dirty = changed | (composer.changed(visible) ? 4 : 2);
        if (composer.shouldExecute((dirty & 0x93) != 0x92, dirty & 0x1)) {
            // The two replace groups have different keys, so hiding the dialog drops the effect
            // and its remembered block, and showing it again starts a fresh one that runs once,
            // keyed on Unit.INSTANCE.
            if (visible) {
                composer.startReplaceGroup(1118468465);
                // The block is created once per visible period, so it keeps the confirmClick
                // passed when the dialog appeared.
                Object remembered = composer.rememberedValue();
                if (remembered == ComposerEmpty.EMPTY) {
                    remembered = new CoroutineLambda(confirmClick, null, 8);
                    composer.updateRememberedValue(remembered);
                }
                final Function2 function2 = (Function2)remembered;
                EffectsKt.LaunchedEffect(Unit.INSTANCE, function2, composer, 0);
            }
            else {
                composer.startReplaceGroup(1113960848);
            }
            composer.endReplaceGroup();
            // Same shift by 6 as in showSubmitErrorDialog puts visible's field in alertDialog's
            // third-parameter field.
            AppAlertDialogKt.alertDialog("Your request has been submitted successfully.", "Please allow 24-72 hours for completion. Please note: Additional time may be required to obtain missing information from your provider.", visible, null, confirmClick, null, null, onDismissRequest, 0L, composer, (dirty << 6 & 0x380) | 0xC06036, 360);
        }
        else {
            composer.skipToGroupEnd();
        }
        final ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((kotlin.jvm.functions.Function2) new DispatchFunction(visible, confirmClick, onDismissRequest, changed, 2));
        }
    }
}
