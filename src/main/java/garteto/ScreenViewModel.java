/*
 * Holds the repository, preferences, session and location store for a screen. load starts a
 * LaunchedTask in this view model's scope with the given AuthEvent and returns at once. The store
 * flow replays nothing and buffers one event, and with SUSPEND overflow an emitter waits while
 * that slot is full. Events emitted while nothing is collecting are dropped.
 */
package garteto;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import android.app.Application;

public final class ScreenViewModel extends ViewModelBase {
    public final StateHolder2 repository;
    public final PreferenceStore preferences;
    public final Sentinel session;
    public final GeoLocationStore tracker;
    /** The session events posted through load, for the screen hosting this view model to collect. */
    public final MutableSharedFlow<AuthEvent> store = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);

    public ScreenViewModel(Application application, StateHolder2 dpcRepository, PreferenceStore preferenceStore, MarkerInterface4 unauthenticatedRepository, Sentinel sentinel, ApiService2 gateway, GeoLocationStore geoLocationStore) {
        super(application);
        this.repository = dpcRepository;
        this.preferences = preferenceStore;
        this.session = sentinel;
        this.tracker = geoLocationStore;
    }

    public final void load(AuthEvent authEvent) {
        CoroutineLauncher.launch(ViewModelScope.getScope(this), null, null, new LaunchedTask(this, authEvent, null, 24), 3);
    }
}
