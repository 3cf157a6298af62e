/*
 * Holds a single AtomicInteger starting at zero, shared by reference.
 */
package garteto;

import java.util.concurrent.atomic.AtomicInteger;

public final class IdCounter {
    public final AtomicInteger count = new AtomicInteger(0);
}
