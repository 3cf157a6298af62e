/*
 * Coordinates a primary and a fallback zm5 under one shared lock and tracks each with an int
 * state. The value is 3 at the start and after clear, 1 once g() has been called on that request,
 * 2 after pause, 4 after d, and 5 after h. g() is sent only to the primary. When h reports any
 * request other than the fallback, the primary is marked 5 and the fallback gets g(); h for the
 * fallback is passed up to the parent. The c, i and j checks consult the parent, when there is
 * one, before giving their answer.
 */
package garteto;

public final class RequestPairCoordinator implements ln5, zm5 {
    public final Object lock;
    public final ln5 parent;
    public volatile zm5 primary;
    public volatile zm5 fallback;
    /**
     * Both states start at 3, the same value clear() restores.
     */
    public int primaryState = 3;
    public int fallbackState = 3;

    public RequestPairCoordinator(Object lock, ln5 parent) {
        this.lock = lock;
        this.parent = parent;
    }

    @Override
    public final boolean a() {
        boolean result;
        synchronized (this.lock) {
            // fallback.a() is asked only when primary.a() returns false.
            result = this.primary.a() || this.fallback.a();
        }
        return result;
    }

    @Override
    public final boolean b() {
        boolean result;
        synchronized (this.lock) {
            result = this.primaryState == 4 || this.fallbackState == 4;
        }
        return result;
    }

    @Override
    public final boolean c(zm5 request) {
        synchronized (this.lock) {
            ln5 parent = this.parent;
            boolean result = false;
            // A parent that answers false makes the result false whatever the request is; with no
            // parent only the request decides.
            if (parent == null || parent.c(this)) {
                boolean matches;
                // Until the primary is marked 5 only the primary matches; after that only the
                // fallback matches, and only while its state is 4 or 5.
                if (this.primaryState != 5) {
                    matches = request.equals(this.primary);
                } else if (request.equals(this.fallback)) {
                    int state = this.fallbackState;
                    matches = state == 4 || state == 5;
                } else {
                    matches = false;
                }
                if (matches) {
                    result = true;
                }
            }
            return result;
        }
    }

    @Override
    public final void clear() {
        synchronized (this.lock) {
            this.primaryState = 3;
            this.primary.clear();
            // The fallback is cleared only when its state has moved off 3, so it gets no clear
            // call before it has been used.
            if (this.fallbackState != 3) {
                this.fallbackState = 3;
                this.fallback.clear();
            }
        }
    }

    @Override
    public final void d(zm5 request) {
        synchronized (this.lock) {
            // A request matching neither child changes no state, yet the parent is still told
            // through d(this).
            if (request.equals(this.primary)) {
                this.primaryState = 4;
            } else if (request.equals(this.fallback)) {
                this.fallbackState = 4;
            }
            ln5 parent = this.parent;
            if (parent != null) {
                parent.d(this);
            }
        }
    }

    @Override
    public final boolean e(zm5 request) {
        // Equal only to another coordinator whose primaries and whose fallbacks both pair up under
        // e.
        if (!(request instanceof RequestPairCoordinator)) {
            return false;
        }
        RequestPairCoordinator other = (RequestPairCoordinator) request;
        return this.primary.e(other.primary) && this.fallback.e(other.fallback);
    }

    @Override
    public final boolean f() {
        boolean result;
        synchronized (this.lock) {
            result = this.primaryState == 3 && this.fallbackState == 3;
        }
        return result;
    }

    @Override
    public final void g() {
        synchronized (this.lock) {
            // Calling g() again while the state is already 1 does not call primary.g() a second
            // time; the fallback is never touched here.
            if (this.primaryState != 1) {
                this.primaryState = 1;
                this.primary.g();
            }
        }
    }

    @Override
    public final ln5 getRoot() {
        ln5 root;
        synchronized (this.lock) {
            ln5 parent = this.parent;
            // Walks up through the parents; with no parent this coordinator is the root.
            root = parent != null ? parent.getRoot() : this;
        }
        return root;
    }

    @Override
    public final void h(zm5 request) {
        synchronized (this.lock) {
            // Any request other than the fallback is handled as the primary, even one that matches
            // neither child.
            if (request.equals(this.fallback)) {
                this.fallbackState = 5;
                ln5 parent = this.parent;
                if (parent != null) {
                    parent.h(this);
                }
                return;
            }
            // The primary request failed, so the fallback request is started.
            this.primaryState = 5;
            // The fallback's g() is called at most once while its state stays 1.
            if (this.fallbackState != 1) {
                this.fallbackState = 1;
                this.fallback.g();
            }
        }
    }

    @Override
    public final boolean i(zm5 request) {
        synchronized (this.lock) {
            ln5 parent = this.parent;
            // Only the primary qualifies here, and only after the parent, if any, agrees.
            return (parent == null || parent.i(this)) && request.equals(this.primary);
        }
    }

    @Override
    public final boolean isRunning() {
        boolean result;
        synchronized (this.lock) {
            result = this.primaryState == 1 || this.fallbackState == 1;
        }
        return result;
    }

    @Override
    public final boolean j(zm5 request) {
        synchronized (this.lock) {
            ln5 parent = this.parent;
            // The request is not compared at all; the parent alone decides, and with no parent the
            // answer is true.
            return parent == null || parent.j(this);
        }
    }

    @Override
    public final void pause() {
        synchronized (this.lock) {
            // Only children in state 1 are paused, moving to 2; children in any other state keep
            // it.
            if (this.primaryState == 1) {
                this.primaryState = 2;
                this.primary.pause();
            }
            if (this.fallbackState == 1) {
                this.fallbackState = 2;
                this.fallback.pause();
            }
        }
    }
}
