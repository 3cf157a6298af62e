package garteto;

import androidx.lifecycle.AndroidViewModel;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import android.app.Application;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;
import android.content.Context;

public final class AppViewModel2 extends AndroidViewModel {
    public final Application application;
    public final MemberRepository repository;
    public final MutableStateFlow loadingState;
    public final StateFlow loadingFlow;
    public final MutableSharedFlow eventFlow;
    public final SharedFlow eventReceiver;
    public final MutableStateFlow errorState;
    public final MutableLiveData<Boolean> enabledLiveData;
    public final MutableLiveData<Boolean> enabledState;

    public AppViewModel2(Application application, MemberRepository repository) {
        super(application);
        this.application = application;
        this.repository = repository;
        // loadingState and errorState start at null, so neither holds a value before the first
        // update.
        this.loadingState = StateFlowKt.MutableStateFlow(null);
        this.loadingFlow = FlowKt.asStateFlow(this.loadingState);
        this.eventFlow = AppContext.b(0, 1, null, 4);
        this.eventReceiver = FlowKt.asSharedFlow(this.eventFlow);
        this.errorState = StateFlowKt.MutableStateFlow(null);
        // Both enabled holders start at false.
        Boolean disabled = Boolean.FALSE;
        this.enabledLiveData = new MutableLiveData<>(disabled);
        this.enabledState = new MutableLiveData<>(disabled);
    }

    // The screen's collectors (PaperlessDeliveryCoroutine) read the two flows as uiState and uiEvents.
    public final StateFlow getUiState() {
        return loadingFlow;
    }

    public final SharedFlow getUiEvents() {
        return eventReceiver;
    }

    // The application context (the paperless screen reads its strings through it).
    public final Context getContext() {
        return application;
    }

    // Loads the member's paperless option (PaperlessDeliveryCalls.load).
    public final void fetchPaperlessStatus() {
        PaperlessDeliveryCalls.launchLoad(this);
    }

    // The same load, as the save's success asks for it again.
    public final void getPaperLessDeliverySettings() {
        PaperlessDeliveryCalls.launchLoad(this);
    }

    // The switch's state; set only when it differs, so the switch's own echo stops here. A change
    // is the member's enrolment or opt-out, saved at once (PaperlessDeliveryCalls.save).
    public final void updatePaperLessStatus(boolean isChecked) {
        if (!Boolean.valueOf(isChecked).equals(enabledLiveData.getValue())) {
            enabledLiveData.setValue(isChecked);
            PaperlessDeliveryCalls.launchSave(this);
        }
    }

    // The e-mail paperless delivery goes to: the signed-in member's stored e-mail.
    public final String getEmailString() {
        return ((UserAccountStore) org.koin.java.KoinJavaComponent.get(UserAccountStore.class, null, null)).getEmail();
    }

    // Saves the switch's state as the member's paperless option (PaperlessDeliveryCalls.save).
    public final void savePaperLess() {
        PaperlessDeliveryCalls.launchSave(this);
    }
}
