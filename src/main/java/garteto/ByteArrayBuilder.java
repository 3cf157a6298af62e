/*
 * Growable byte buffer: setCount enlarges the backing array on demand and getTag returns a copy of
 * its first size bytes.
 */
package garteto;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class ByteArrayBuilder extends Counter {
    public byte[] buffer;
    public int size;

    @Override // garteto.Counter
    public final Object getTag() {
        // The copy is trimmed to size, so the caller gets a new array without the spare capacity.
        byte[] copyOf = Arrays.copyOf(this.buffer, this.size);
        Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(...)");
        return copyOf;
    }

    @Override // garteto.Counter
    public final void setCount(int i) {
        byte[] bArr = this.buffer;
        if (bArr.length < i) {
            // Doubles capacity, or jumps straight to the request if that is larger: length 8 with
            // i=10 grows to 16, with i=20 to 20.
            int length = bArr.length * 2;
            if (i >= length) {
                length = i;
            }
            byte[] copyOf = Arrays.copyOf(bArr, length);
            Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(...)");
            this.buffer = copyOf;
        }
    }

    @Override // garteto.Counter
    public final int getCount() {
        return this.size;
    }
}
