package garteto;

import android.app.Application;

public final class ConfigViewModel extends ViewModelBase {
    public final StateHolder2 config;
    public final MutableStateHolder state;
    public final FlowValueWrapper uiState;

    public ConfigViewModel(Application application, StateHolder2 config) {

        // Checked before super so a null config fails before the base is built.
        Checks.checkNotNullParameter("config", config);
        super(application);
        this.config = config;
        MutableStateHolder createdState = StateFlowFactory.create(null);
        this.state = createdState;
        // uiState is built over the same holder as state, which starts at null.
        this.uiState = new FlowValueWrapper(createdState);
    }

}
