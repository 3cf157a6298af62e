package garteto;

import java.io.Closeable;
import kotlin.jvm.internal.Intrinsics;

public abstract class CloseableBaseKey extends hc1 implements Closeable, AutoCloseable
{
    static {
        // Passes hc1.r to Intrinsics.checkNotNullParameter with the label "baseKey" once, when the class loads.
        Intrinsics.checkNotNullParameter(hc1.r, "baseKey");
    }
}
