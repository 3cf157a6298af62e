/*
 * Holds state for a screen and builds all of it in the constructor: an error flow and a data flow
 * that both start at null, each also exposed through a FlowValueWrapper, and a shared event flow
 * exposed through a DelegatingFlow. Two value holders track loading and visibility. No repository
 * call is made here.
 */
package garteto;

import android.app.Application;

import java.util.ArrayList;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class AppViewModel4 extends ViewModelBase
{
    /**
     * Stays null until something assigns it.
     */
    public ArrayList pendingItems;
    public final Application application;
    public final MemberRepository repository;
    public final MutableStateFlow error;
    public final FlowValueWrapper state;
    public final MutableStateFlow data;
    public final FlowValueWrapper dataState;
    public final MutableSharedFlow eventFlow;
    public final DelegatingFlow events;
    public final ValueHolder5 loading;
    public final ValueHolder5 visible;
    
    public AppViewModel4(final Application application, final MemberRepository repository) {
        super(application);
        this.application = application;
        this.repository = repository;
        this.error = StateFlowFactory.create(null);
        this.state = new FlowValueWrapper(this.error);
        this.data = StateFlowFactory.create(null);
        this.dataState = new FlowValueWrapper(this.data);
        // Each wrapper is built over the flow created just before it, so both refer to the same
        // underlying state.
        this.eventFlow = GlobalCacheProvider.createChannel(0, 1, null, 4);
        this.events = new DelegatingFlow(this.eventFlow);
        this.loading = new ValueHolder5();
        // visible starts as true, while loading keeps the holder's default value.
        this.visible = new ValueHolder5(Boolean.TRUE);
    }
}
