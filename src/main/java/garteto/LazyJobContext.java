/*
 * Lazily builds a coroutine context whose new job is a child of the source context's job, and
 * caches it with double-checked locking. resetJob either marks the cache before first use or
 * passes the built context to vg.n with a completion handler. Lifecycle calls b() and e() both
 * reset, and a() does nothing.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public final class LazyJobContext implements CoroutineScope2, kl5 {
    public static final UninitializedMarker UNINITIALIZED = new UninitializedMarker(0);
    /**
     * Null means not built yet, UNINITIALIZED means reset before first build, and any other value
     * is the built context.
     */
    public volatile fc1 cached;
    public final fc1 context;
    public final LazyJobContext lock;

    public LazyJobContext(fc1 coroutineContext) {
        this.context = coroutineContext;
        this.lock = this;
    }

    @Override
    public final fc1 getContext() {
        fc1 element;
        fc1 coroutineContext = this.cached;
        // The volatile field is read without the lock. The element is computed outside the lock
        // and is discarded if another thread stores a context first, because neither branch then
        // runs.
        if (coroutineContext == null || coroutineContext == UNINITIALIZED) {
            SourceListElement sourceListElement = (SourceListElement) this.context.v(SourceListElement.KEY);
            if (sourceListElement != null) {
                element = new SourceContextElement(sourceListElement, this);
            } else {
                element = ac2.q;
            }
            synchronized (this.lock) {
                coroutineContext = this.cached;
                if (coroutineContext == null) {
                    // The new ImmediateJob is parented on the context's job, and the result is
                    // then extended with ac2.q and the chosen element.
                    coroutineContext = this.context.H(new ImmediateJob((JobCallback) this.context.v(DefaultKeyType.KEY))).H(ac2.q).H(element);
                } else if (coroutineContext == UNINITIALIZED) {
                    // The scope was reset before first use: start with an already cancelled job
                    fc1 coroutineContext2 = this.context;
                    JobCallback parent = (JobCallback) coroutineContext2.v(DefaultKeyType.KEY);
                    AwaitableGroup job = new ImmediateJob(parent);
                    job.setHandler(new CompletionHandler(0));
                    coroutineContext = coroutineContext2.H(job).H(ac2.q).H(element);
                }
                // Written under the lock, so later calls return on the fast path.
                this.cached = coroutineContext;
            }
        }
        Intrinsics.checkNotNull(coroutineContext);
        return coroutineContext;
    }

    public final void resetJob() {
        synchronized (this.lock) {
            fc1 coroutineContext = this.cached;
            // Before first use only the marker is stored, so getContext later takes the branch
            // that builds the job in its pre-handled form.
            if (coroutineContext == null) {
                this.cached = UNINITIALIZED;
            } else {
                vg.n(coroutineContext, new CompletionHandler(0));
            }
        }
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
        resetJob();
    }

    @Override
    public final void e() {
        resetJob();
    }
}
