/*
 * Holds a task scope, a handler, and a pending array preallocated with 16 PendingRequest slots,
 * alongside a private lock object and an active flag.
 */
package garteto;

public final class RequestQueue {
    public final TaskScope scope;
    public final ElementArray pending;
    public final RequestHandler handler;
    public final Object lock;
    public boolean active;

    public RequestQueue(TaskScope scope, RequestHandler handler) {
        this.scope = scope;
        this.handler = handler;
        this.lock = new Object();
        this.pending = new ElementArray(new PendingRequest[16]);
    }
}
