/*
 * Keeps the application, a data source and a member repository next to UI state, which is a state
 * flow starting at null and wrapped for reading, plus separate holders for loading and error
 * events.
 */
package garteto;

import android.app.Application;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class AppViewModel3 extends ViewModelBase {
    public final Application application;
    public final Handler2 dataSource;
    public final MemberRepository config;
    public final MutableStateFlow stateFlow;
    public final FlowValueWrapper uiState;
    public final ValueHolder5 loadingEvent;
    public final ValueHolder5 errorEvent;

    public AppViewModel3(Application application, Handler2 handler2, MemberRepository memberRepository) {
        super(application);
        this.application = application;
        this.dataSource = handler2;
        this.config = memberRepository;
        MutableStateFlow flow = StateFlowFactory.create(null);
        this.stateFlow = flow;
        // uiState is built on this same flow instance, not on a new one.
        this.uiState = new FlowValueWrapper(flow);
        this.loadingEvent = new ValueHolder5();
        this.errorEvent = new ValueHolder5();
    }
}
