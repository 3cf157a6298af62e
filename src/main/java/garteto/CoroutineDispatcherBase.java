/*
 * Base class for dispatchers that also serve as a coroutine context element keyed by k13.J, with
 * subclasses supplying dispatch. Lookup (v) and removal (j) accept either that exact key or a gc1
 * key tied to this element's key.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public abstract class CoroutineDispatcherBase extends j0 implements qa1 {
    public static final gc1 EmptyKey = new gc1(k13.J, new tf0(27));

    public void dispatchSafely(fc1 coroutineContext, Runnable runnable) {
        ww2.a0(this, coroutineContext, runnable);
    }

    /**
     * Returns false only for px6 instances, so every other subclass is always dispatched.
     */
    public boolean isDispatchNeeded(fc1 coroutineContext) {
        return !(this instanceof px6);
    }

    /**
     * The count goes to u04.u before this dispatcher is wrapped in sq3 with it.
     */
    public CoroutineDispatcherBase limitedParallelism(int i) {
        u04.u(i);
        return new sq3(this, i);
    }

    @Override
    public final dc1 v(ec1 contextKey) {
        Intrinsics.checkNotNullParameter(contextKey, "key");
        if (contextKey instanceof gc1) {
            gc1 scopedKey = (gc1) contextKey;
            ec1 contextKey2 = this.q;
            Intrinsics.checkNotNullParameter(contextKey2, "key");
            // A gc1 key matches when it is this element's key q or its r field is that key;
            // scopedKey.q applied to this then gives the element, returned only when it is a dc1.
            if (contextKey2 == scopedKey || scopedKey.r == contextKey2) {
                dc1 element = (dc1) scopedKey.q.h(this);
                if (element instanceof dc1) {
                    return element;
                }
                return null;
            }
        } else if (k13.J == contextKey) {
            return this;
        }
        return null;
    }

    public abstract void dispatch(fc1 coroutineContext, Runnable runnable);

    @Override
    public String toString() {
        return getClass().getSimpleName() + '@' + fm1.I(this);
    }

    @Override
    public final fc1 j(ec1 contextKey) {
        Intrinsics.checkNotNullParameter(contextKey, "key");
        if (contextKey instanceof gc1) {
            gc1 scopedKey = (gc1) contextKey;
            ec1 contextKey2 = this.q;
            Intrinsics.checkNotNullParameter(contextKey2, "key");
            // Mirrors v: a matching key that yields an element gives ac2.q, and anything else
            // leaves this context unchanged.
            if (!(contextKey2 == scopedKey || scopedKey.r == contextKey2) || ((dc1) scopedKey.q.h(this)) == null) {
                return this;
            }
            return ac2.q;
        }
        if (k13.J != contextKey) {
            return this;
        }
        return ac2.q;
    }

    public CoroutineDispatcherBase() {
        super(k13.J);
    }
}
