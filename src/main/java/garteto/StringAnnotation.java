/*
 * Wraps a single string as an annotation marker whose equality and hash come from that string.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public final class StringAnnotation implements AnnotationMarker {
    public final String value;

    public StringAnnotation(String str) {
        this.value = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof StringAnnotation) {
            String str = ((StringAnnotation) obj).value;
            String str2 = str;
            if (Intrinsics.areEqual(this.value, str2)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // equals tolerates a null value through areEqual, but this call throws
        // NullPointerException when value is null.
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return HashCombiner.concat(')', "StringAnnotation(value=", this.value);
    }
}
