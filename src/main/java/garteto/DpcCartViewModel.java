/*
 * A view model that keeps the constructor's clock, cart repository, state holder and sentinel, an
 * event flow with a read-only wrapper around it, and six ValueHolder5 slots. Only the fifth and
 * second slots have getters here, and each getter creates its slot on first use.
 */
package garteto;

import kotlinx.coroutines.flow.MutableSharedFlow;

import android.app.Application;

public final class DpcCartViewModel extends ViewModelBase {
    public ValueHolder5 firstLiveData;
    public ValueHolder5 secondLiveData;
    public ValueHolder5 thirdLiveData;
    public ValueHolder5 fourthLiveData;
    public ValueHolder5 fifthLiveData;
    public ValueHolder5 sixthLiveData;
    public final Clock repository;
    public final CartRepository useCase;
    public final StateHolder2 sessionStore;
    public final Sentinel dispatcher;
    public final MutableSharedFlow eventFlow;
    public final DelegatingFlow readOnlyEvents;

    public DpcCartViewModel(Application application,
                        Clock clock,
                        CartRepository cartRepository,
                        StateHolder2 stateHolder,
                        Sentinel sentinel) {
        super(application);
        this.repository = clock;
        this.useCase = cartRepository;
        this.sessionStore = stateHolder;
        this.dispatcher = sentinel;
        this.eventFlow = AppContext.createSharedFlow(0, 1, null, 4);
        // Readers get this wrapper around the same eventFlow instead of the mutable flow itself.
        this.readOnlyEvents = new DelegatingFlow(this.eventFlow);
    }

    /**
     * Created on the first call and kept after that, so every later call returns the same holder.
     */
    public final ValueHolder5 getFifthLiveData() {
        if (this.fifthLiveData == null) {
            this.fifthLiveData = new ValueHolder5();
        }
        ValueHolder5 liveData = this.fifthLiveData;
        kotlin.jvm.internal.Intrinsics.checkNotNull(liveData);
        return liveData;
    }

    /**
     * Uses the same create-once pattern as getFifthLiveData.
     */
    public final ValueHolder5 getSecondLiveData() {
        if (this.secondLiveData == null) {
            this.secondLiveData = new ValueHolder5();
        }
        ValueHolder5 liveData = this.secondLiveData;
        kotlin.jvm.internal.Intrinsics.checkNotNull(liveData);
        return liveData;
    }
}
