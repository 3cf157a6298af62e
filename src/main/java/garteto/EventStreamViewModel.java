/*
 * A view model holding a repository and dispatcher that exposes two shared flows, one for events
 * and one for state. Each MutableSharedFlow is created by AppContext.b with identical arguments,
 * kept as a field, and wrapped in its own DelegatingFlow.
 */
package garteto;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class EventStreamViewModel extends androidx.lifecycle.ViewModel {
    public final CartRepository repository;
    public final Dispatcher dispatcher;
    public final MutableSharedFlow eventChannel;
    public final DelegatingFlow eventFlow;
    public final MutableSharedFlow stateChannel;
    public final DelegatingFlow stateFlow;

    public EventStreamViewModel(CartRepository repository, Dispatcher dispatcher) {
        this.repository = repository;
        this.dispatcher = dispatcher;
        // The same arguments (0, 1, null, 4) are used for the state channel below, so both flows
        // are set up alike.
        MutableSharedFlow eventChannel = AppContext.b(0, 1, null, 4);
        this.eventChannel = eventChannel;
        this.eventFlow = new DelegatingFlow(eventChannel);
        MutableSharedFlow stateChannel = AppContext.b(0, 1, null, 4);
        this.stateChannel = stateChannel;
        this.stateFlow = new DelegatingFlow(stateChannel);
    }
}
