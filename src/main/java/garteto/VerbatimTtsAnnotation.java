/*
 * Immutable value object wrapping one verbatim string; it is compared, hashed and printed by that
 * string alone.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public final class VerbatimTtsAnnotation implements AnnotationMarker {
    public final String verbatim;

    public VerbatimTtsAnnotation(String verbatim) {
        this.verbatim = verbatim;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof VerbatimTtsAnnotation)) {
            return false;
        }
        // areEqual accepts null on either side, but hashCode below dereferences verbatim, so the
        // field must be non-null for hashing.
        return Intrinsics.areEqual(this.verbatim, ((VerbatimTtsAnnotation)other).verbatim);
    }

    @Override
    public final int hashCode() {
        return this.verbatim.hashCode();
    }

    @Override
    public final String toString() {
        // For verbatim "ABC", the builder receives the prefix, then "ABC", then a closing
        // parenthesis.
        return StringFormatUtils.appendWithSuffix(new StringBuilder("VerbatimTtsAnnotation(verbatim="), this.verbatim, ')');
    }
}
