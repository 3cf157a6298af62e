/*
 * Value holder for a compose stack-trace frame that keeps only a nullable group offset. Equality
 * rests on that offset alone, and toString always prints the source info as null.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public final class ComposeStackTraceFrame {

    public final Integer groupOffset;

    // The source information argument is not stored; only the group offset is kept.
    public ComposeStackTraceFrame(p24 sourceInfo, Integer num) {
        this.groupOffset = num;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ComposeStackTraceFrame)) {
            return false;
        }
        ComposeStackTraceFrame frame = (ComposeStackTraceFrame) obj;
        // This compares null with null, which always holds, so only the offset test below can
        // fail.
        if (!Intrinsics.areEqual((Object) null, null)) {
            return false;
        }
        // areEqual is null-tolerant and Integer compares by value, so two frames with null offsets
        // are equal, and so are two separately boxed 5s.
        if (!Intrinsics.areEqual(this.groupOffset, frame.groupOffset)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        throw null;
    }

    public final String toString() {
        return "ComposeStackTraceFrame(sourceInfo=" + null + ", groupOffset=" + this.groupOffset + ')';
    }
}
