package garteto;

/**
 * A mutable cell: lambdas and coroutines capture it to share and reassign one value
 * (as kotlin.jvm.internal.Ref.ObjectRef does).
 */
public final class ValueHolder2 {
    public Object value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
