package garteto;

import libcore.io.Memory;

/**
 * Holds a single constant, which is always zero.
 */
public abstract class MemoryConstants {
    public static final int ZERO_VALUE;

    static {
        ZERO_VALUE = 0;
        // References libcore.io.Memory when this class is initialized
        Class<Memory> memoryClass = Memory.class;
    }
}
