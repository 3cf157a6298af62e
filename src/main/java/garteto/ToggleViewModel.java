/*
 * Keeps five boolean state flows that start as false. Two read-only flows come from them:
 * canSaveFlow joins isReady with isLoading, and canSubmitFlow joins isReady with isError. Each
 * pair is combined by a RefreshAction of kind 0 or 1 and turned into a state flow in this view
 * model's scope with false as its start value. refreshState marks consent and publishes it to
 * lazily made holders, then sets isReady to consent AND permission.
 */
package garteto;

import android.app.Application;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ToggleViewModel extends ViewModelBase {
    public final MutableStateFlow hasConsent = StateFlowFactory.create(Boolean.FALSE);
    public final MutableStateFlow hasPermission = StateFlowFactory.create(Boolean.FALSE);
    public final MutableStateFlow isReady = StateFlowFactory.create(Boolean.FALSE);
    public final MutableStateFlow isLoading = StateFlowFactory.create(Boolean.FALSE);
    public final MutableStateFlow isError = StateFlowFactory.create(Boolean.FALSE);
    public final FlowValueWrapper canSaveFlow;
    public final FlowValueWrapper canSubmitFlow;
    public ValueHolder5 eventSource;
    public ValueHolder5 progressSource;
    public final StateHolder2 repository;

    public ToggleViewModel(Application application, StateHolder2 repository) {
        super(application);
        this.repository = repository;

        // The last argument, false, is the value readers see before the combined flow first emits.
        canSaveFlow = new FlowValueWrapper(ResultUtils.toStateFlow(
                new CombinedFlow(isReady, isLoading,
                        new RefreshAction(this, null, 0)),
                ViewModelScope.scopeOf(this),
                SerializerRegistry.FIRST_SERIALIZER,
                false
        ));

        canSubmitFlow = new FlowValueWrapper(ResultUtils.toStateFlow(
                new CombinedFlow(isReady, isError,
                        new RefreshAction(this, null, 1)),
                ViewModelScope.scopeOf(this),
                SerializerRegistry.FIRST_SERIALIZER,
                false
        ));
    }

    /**
     * The holder is created on the first call, and every later call returns that same instance.
     */
    public final ValueHolder5 getEventSource() {
        if (eventSource == null) {
            eventSource = new ValueHolder5();
        }
        ValueHolder5 e = eventSource;
        Intrinsics.checkNotNull(e);
        return e;
    }

    public final void refreshState() {
        // Consent is set first, so every read below sees true. progressSource gets true, and the
        // event and isReady both equal hasPermission: false stays false, true gives true.
        hasConsent.setValue(true);

        if (progressSource == null) {
            progressSource = new ValueHolder5();
        }
        ValueHolder5 ldState = progressSource;
        Intrinsics.checkNotNull(ldState);

        Object consentValue = hasConsent.getValue();
        ldState.setValue(consentValue);

        ValueHolder5 ev = getEventSource();

        boolean consent = (Boolean) hasConsent.getValue();
        boolean permission = (Boolean) hasPermission.getValue();

        ev.setValue(consent && permission);

        // The same conjunction is computed again from the flows. It matches the event value unless
        // a flow changes in between.
        boolean ready = (Boolean) hasConsent.getValue() && (Boolean) hasPermission.getValue();
        isReady.setValue(ready);
    }
}
