/*
 * Key pairing an Integer with an arbitrary second object. equals, hashCode and toString all read
 * both fields, so two keys built from equal parts compare equal and hash alike.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public final class JoinedKey
{
    public final Object right;
    public final Integer left;

    public JoinedKey(final Integer left, final Object right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof JoinedKey) {
                final JoinedKey joinedKey = (JoinedKey)o;
                // left must be non-null, since equals and hashCode dereference it; right may be
                // null and is compared with Intrinsics.areEqual.
                if (this.left.equals(joinedKey.left) && Intrinsics.areEqual(this.right, joinedKey.right)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int n = this.left.hashCode() * 31;
        final Object right = this.right;
        int i;
        // An enum contributes its ordinal rather than Enum.hashCode, which is identity-based, so a
        // key's hash stays the same across runs. Equal enum constants share an ordinal, which
        // keeps this consistent with equals. Example: left 2 with an enum of ordinal 3 gives
        // 2*31+3 = 65; a null right gives 62.
        if (right instanceof Enum) {
            i = ((Enum)right).ordinal();
        }
        else if (right != null) {
            i = right.hashCode();
        }
        else {
            i = 0;
        }
        return (int)(n + i);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("JoinedKey(left=");
        sb.append(this.left);
        sb.append(", right=");
        sb.append(this.right);
        sb.append(')');
        return sb.toString();
    }
}
