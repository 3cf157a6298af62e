/*
 * A coroutine context element that carries a name string; equality and hashing depend only on that
 * name, and toString renders it as CoroutineName(name).
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public final class CoroutineNameElement extends AbstractContextElement {

    /**
     * Every instance hands this same static key to the superclass constructor, so all name
     * elements share one key.
     */
    public static final CoroutineKey KEY = new CoroutineKey(29);
    public final String name;

    public CoroutineNameElement(String name) {
        super(KEY);
        this.name = name;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        if (this == other) {
            result = true;
            return result;
        }
        if (!(other instanceof CoroutineNameElement)) {
            result = false;
            return result;
        }
        CoroutineNameElement element = (CoroutineNameElement) other;
        // Intrinsics.areEqual is null-safe and otherwise compares the two names with equals.
        if (!Intrinsics.areEqual(this.name, element.name)) {
            result = false;
            return result;
        }
        result = true;
        return result;
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        return StringBuilders.appendAndClose(new StringBuilder("CoroutineName("), this.name, ')');
    }
}
