package garteto;

import java.io.Closeable;

public abstract class CloseableBaseKey extends hc1 implements Closeable, AutoCloseable
{
    static {
        // Passes hc1.r to ee3.q with the label "baseKey" once, when the class loads.
        ee3.q("baseKey", hc1.r);
    }
}
