/*
 * Keeps listeners in a map from event type to a concurrent map of handler to executor, next to a
 * queue of pending tasks and the main-thread scheduler; addListener registers only under the
 * ResponseUtils type.
 */
package garteto;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ListenerRegistry implements EventSubscriber, EventPublisher {
    public final HashMap listenersByType;
    public ArrayDeque pendingTasks;
    public final MainThreadExecutor2 scheduler;

    public ListenerRegistry() {
        MainThreadExecutor2 executor = MainThreadExecutor2.INSTANCE;
        this.listenersByType = new HashMap();
        this.pendingTasks = new ArrayDeque<>();
        this.scheduler = executor;
    }

    public final synchronized void addListener(Executor executor, EventCallback handler) {
        // getClass throws NullPointerException for a null executor before anything is stored.
        executor.getClass();
        // The inner map is created on first use; adding the same handler again replaces its
        // executor.
        if (!this.listenersByType.containsKey(ResponseUtils.class)) {
            this.listenersByType.put(ResponseUtils.class, new ConcurrentHashMap());
        }
        ((ConcurrentHashMap) this.listenersByType.get(ResponseUtils.class)).put(handler, executor);
    }
}
