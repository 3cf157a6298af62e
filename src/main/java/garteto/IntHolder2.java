/*
 * Mutable int box that starts at zero. Its string form shows the value and the object's hash in
 * hexadecimal, for example IntRef(element = 5)@1b6d3586.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public final class IntHolder2
{
    public int element = 0;
    
    @Override
    public final String toString() {
        final int element = this.element;
        final int hashCode = this.hashCode();
        CoroutineRunner.checkRadix(16);
        final String hexString = Integer.toString(hashCode, 16);
        Intrinsics.checkNotNullExpressionValue(hexString, "toString(...)");
        final StringBuilder sb = new StringBuilder("IntRef(element = ");
        sb.append(element);
        sb.append(")@");
        sb.append(hexString);
        return sb.toString();
    }
}
