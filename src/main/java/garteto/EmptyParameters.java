/*
 * Singleton kw4 with no entries: names and a() return kc2.q, lookups by name return null, and
 * isEmpty and c() both report true.
 */
package garteto;

import java.util.List;
import java.util.Set;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyParameters implements kw4 {
    public static final EmptyParameters INSTANCE = new EmptyParameters();

    @Override
    public final boolean equals(Object obj) {
        // Equal to any kw4 that reports itself empty, not only to this instance, so equality does
        // not depend on the concrete class.
        return (obj instanceof kw4) && ((kw4) obj).isEmpty();
    }

    @Override
    public final void d(Function2 body) {
        xa6.b(this, body);
    }

    @Override
    public final Set a() {
        return kc2.q;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final boolean c() {
        return true;
    }

    @Override
    public final Set names() {
        return kc2.q;
    }

    @Override
    public final String toString() {
        return "Parameters " + kc2.q;
    }

    @Override
    public final List b(String str) {
        Intrinsics.checkNotNullParameter(str, "name");
        return null;
    }
}
