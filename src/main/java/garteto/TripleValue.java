/*
 * Holds three nullable values in final fields, with value-based equality and hashing and a
 * parenthesised toString. The class is marked Serializable, so instances serialize when all three
 * values do.
 */
package garteto;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class TripleValue implements Serializable {

    public final Object first;
    public final Object second;
    public final Object third;

    public TripleValue(Object first, Object second, Object third) {
        super();
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override  // java.lang.Object
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof TripleValue)) {
            return false;
        }

        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so (null, 1,
        // 2) equals another (null, 1, 2).
        if(!Intrinsics.areEqual(this.first, ((TripleValue)other).first)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.second, ((TripleValue)other).second)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.third, ((TripleValue)other).third)) {
            return false;
        }

        return true;
    }

    @Override  // java.lang.Object
    public int hashCode() {
        Object first = this.first;
        int hashCode = first == null ? 0 : first.hashCode();
        Object second = this.second;
        int secondHash = second == null ? 0 : second.hashCode();
        Object third = this.third;
        int thirdHash = third == null ? 0 : third.hashCode();

        // The three hashes are folded with multiplier 31, with nulls counting as 0; for example,
        // hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026.
        return (hashCode * 0x1F + secondHash) * 0x1F + thirdHash;
    }

    @Override  // java.lang.Object
    public String toString() {
        // Null components print as "null", for example (a, null, 3).
        return "(" + this.first + ", " + this.second + ", " + this.third + ')';
    }
}
