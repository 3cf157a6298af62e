/*
 * View model holding the given config and a state flow that starts at null; uiState is built
 * around that same flow object.
 */
package garteto;

import android.app.Application;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ConfigViewModel extends ViewModelBase {
    public final StateHolder2 config;
    public final MutableStateFlow state;
    public final FlowValueWrapper uiState;

    public ConfigViewModel(Application application, StateHolder2 config) {
        super(application);
        // A null config fails here, before any field is set.
        Checks.checkNotNullParameter("config", config);
        this.config = config;
        MutableStateFlow createdState = StateFlowFactory.create(null);
        this.state = createdState;
        this.uiState = new FlowValueWrapper(createdState);
    }

}
