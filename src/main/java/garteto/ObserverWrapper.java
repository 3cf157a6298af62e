/*
 * Forwards values and completion to a downstream observer. On its first error it switches to a
 * fallback source read from mapper.r and resubscribes itself to it. done and terminated guard the
 * terminal events, and disposable holds the current upstream handle, which is replaced on each
 * subscription.
 */
package garteto;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

public final class ObserverWrapper implements uo4 {
    public final uo4 downstream;
    public final pu1 mapper;
    public final b26 disposable;
    public boolean done;
    public boolean terminated;

    public ObserverWrapper(uo4 delegate, pu1 mapper) {
        this.downstream = delegate;
        this.mapper = mapper;
        this.disposable = new b26();
    }

    @Override
    public final void b(hv1 disposable) {
        // Swaps the new handle in with compareAndSet and retries if another thread changed it
        // first. When the holder already holds DISPOSED, the incoming handle is disposed instead.
        while (true) {
            AtomicReference atomicReference = this.disposable;
            hv1 current = (hv1) atomicReference.get();
            if (current == nv1.DISPOSED) {
                break;
            }
            do {
                if (atomicReference.compareAndSet(current, disposable)) {
                    return;
                }
            } while (atomicReference.get() == current);
        }
        if (disposable != null) {
            disposable.a();
        }
    }

    @Override
    public final void c() {
        if (this.terminated) {
            return;
        }
        this.terminated = true;
        this.done = true;
        this.downstream.c();
    }

    @Override
    public final void m(Object value) {
        if (this.terminated) {
            return;
        }
        this.downstream.m(value);
    }

    @Override
    public final void onError(Throwable e) {
        // After the first error, a further error goes downstream until completion has been seen.
        // Once completed, it is passed to hg7.F.
        boolean done = this.done;
        uo4 downstream = this.downstream;
        if (done) {
            if (this.terminated) {
                hg7.F(e);
                return;
            } else {
                downstream.onError(e);
                return;
            }
        }
        this.done = true;
        fo4 next;
        try {
            next = (io4) this.mapper.r;
        } catch (Throwable mapperException) {
            n01.H0(mapperException);
            // If reading the fallback throws, the original error and the new one are sent
            // downstream together in an x41.
            downstream.onError(new x41(Arrays.asList(new Throwable[]{e, mapperException})));
            return;
        }
        // done stays true, so an error from the fallback source is forwarded directly.
        next.a(this);
    }
}
