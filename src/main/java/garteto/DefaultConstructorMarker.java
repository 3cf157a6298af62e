package garteto;

/** kotlin.jvm.internal.DefaultConstructorMarker: the unused last parameter of a constructor that fills in defaults. */
public final class DefaultConstructorMarker {
    private DefaultConstructorMarker() {
    }
}
