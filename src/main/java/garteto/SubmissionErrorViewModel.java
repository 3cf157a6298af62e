/*
 * View model that offers error, loading, success and dismiss as state flows that start at null,
 * each also exposed read-only, plus a shared event flow. When an API call succeeds, onApiSuccess
 * opens MedicalSubmissionActivity from the current activity and then finishes the current
 * activity. Of the constructor arguments, only the application and repository are kept.
 */
package garteto;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.ixrilix.IxriLix;
import com.ixrilix.modules.useraccount.views.activities.MedicalSubmissionActivity;
import com.ixrilix.modules.useraccount.views.activities.UserAccountActivity;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SubmissionErrorViewModel extends ViewModelBase implements ErrorHandler {
    public final MutableStateFlow dismiss;
    public final StateFlow dismissState;
    public final SharedFlow events;
    public final MutableSharedFlow eventSource;
    public final MutableStateFlow error;
    public final StateFlow errorState;
    public final String errorType;
    public final MutableStateFlow loading;
    public final StateFlow loadingState;
    public final Tagged3 repository;
    public final MutableStateFlow success;
    public final StateFlow successState;

    public SubmissionErrorViewModel(Application application, Marker13 marker13, ApiService2 apiService2, Tagged3 tagged3, Sentinel sentinel) {
        super(application);
        this.repository = tagged3;
        // Each flow starts at null and is also held in a matching StateFlow field.
        MutableStateFlow mutableStateFlow = StateFlowKt.MutableStateFlow(null);
        this.error = mutableStateFlow;
        MutableStateFlow mutableStateFlow2 = StateFlowKt.MutableStateFlow(null);
        this.loading = mutableStateFlow2;
        MutableStateFlow mutableStateFlow3 = StateFlowKt.MutableStateFlow(null);
        this.success = mutableStateFlow3;
        MutableStateFlow mutableStateFlow4 = StateFlowKt.MutableStateFlow(null);
        this.dismiss = mutableStateFlow4;
        this.errorState = FlowKt.asStateFlow(mutableStateFlow);
        this.loadingState = FlowKt.asStateFlow(mutableStateFlow2);
        this.successState = FlowKt.asStateFlow(mutableStateFlow3);
        this.dismissState = FlowKt.asStateFlow(mutableStateFlow4);
        this.eventSource = AppContext.b(0, 1, null, 4);
        // events is the read-only view of eventSource, so only this class can emit into it.
        this.events = FlowKt.asSharedFlow(this.eventSource);
        // errorType is final and empty, so the "errorType" extra always carries an empty string.
        this.errorType = "";
    }

    @Override
    public final void onApiSuccess() {
        IxriLix instance = IxriLix.instance;
        Activity currentAppActivity = AppContext.getApp().currentActivity;
        // With no current activity, the method returns without navigating or finishing anything.
        if (currentAppActivity == null) {
            return;
        }
        Intent intent = new Intent(currentAppActivity, MedicalSubmissionActivity.class);
        intent.putExtra("errorType", this.errorType);
        currentAppActivity.startActivity(intent);
        // The current activity is looked up again instead of reusing currentAppActivity. The cast
        // requires it to be a UserAccountActivity and throws ClassCastException otherwise.
        if (AppContext.getApp().currentActivity != null) {
            UserAccountActivity activity = (UserAccountActivity) AppContext.getApp().currentActivity;
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
