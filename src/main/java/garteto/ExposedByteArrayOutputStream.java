/*
 * ByteArrayOutputStream that returns its internal buf array itself rather than a copy. Only the
 * first size() bytes of that array hold written data.
 */
package garteto;

import java.io.ByteArrayOutputStream;
import kotlin.jvm.internal.Intrinsics;

public final class ExposedByteArrayOutputStream extends ByteArrayOutputStream
{
    public final byte[] getBuffer() {
        final byte[] buf = this.buf;
        Intrinsics.checkNotNullExpressionValue(buf, "buf");
        return buf;
    }

    public ExposedByteArrayOutputStream(final int size) {
        super(size);
    }
}
