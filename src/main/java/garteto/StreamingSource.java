/*
 * Abstract base for a streamed source that creates sessions and tracks, reports its duration,
 * state and readiness, and is paused, resumed, started and released for a Player. The four
 * lifecycle hooks and getCapabilities have empty defaults, so subclasses override them only when
 * they do work; every other member must be implemented.
 */
package garteto;

import java.util.Set;

public abstract class StreamingSource {
    public void onAttach(ComposerImpl composerImpl) {
    }

    public void onDetach() {
    }

    public void onMessage(ComposerImpl composerImpl) {
    }

    public void onStop() {
    }

    public abstract SlotMap createSession(Player player, SessionConfig sessionConfig, SuspendFunction2 suspendFunction2);

    public abstract Track createTrack(TrackConfig trackConfig);

    public Capabilities getCapabilities() {
        return CapabilitiesDefaults.EMPTY;
    }

    public abstract long getDuration();

    public abstract Flow getRenderer();

    public abstract StreamState getState();

    public abstract boolean isActive();

    public abstract boolean isDone();

    public abstract boolean isReady();

    public abstract void pause(Player player);

    public abstract void release(Player player);

    public abstract void resume(Player player);

    public abstract void setFilters(Set set);

    public abstract void setListener(ScopeUpdate scopeUpdate);

    public abstract void start(Player player, SuspendFunction2 suspendFunction2);

    public abstract SlotMap update(Player player, SessionConfig sessionConfig, SlotMap slotMap);
}
