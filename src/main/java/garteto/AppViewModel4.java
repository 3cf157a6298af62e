package garteto;

import android.app.Application;

import java.util.ArrayList;

public final class AppViewModel4 extends ViewModelBase
{
    public ArrayList pendingItems;
    public final Application application;
    public final MemberRepository repository;
    public final MutableValueFlow error;
    public final FlowValueWrapper state;
    public final MutableValueFlow data;
    public final FlowValueWrapper dataState;
    public final MutableEventFlow eventFlow;
    public final EventFlowWrapper events;
    public final ValueHolder5 loading;
    public final ValueHolder5 visible;
    
    public AppViewModel4(final Application application, final MemberRepository repository) {
        super(application);
        this.application = application;
        this.repository = repository;
        // Each mutable flow is wrapped right after creation, so the mutable flow and its wrapper
        // share one instance.
        this.error = StateFlowFactory.create(null);
        this.state = new FlowValueWrapper(this.error);
        this.data = StateFlowFactory.create(null);
        this.dataState = new FlowValueWrapper(this.data);
        this.eventFlow = SharedFlowFactory.create(0, 1, null, 4);
        this.events = new EventFlowWrapper(this.eventFlow);
        this.loading = new ValueHolder5();
        // visible starts true, while loading starts with the holder's no-argument default.
        this.visible = new ValueHolder5(Boolean.TRUE);
    }
}
