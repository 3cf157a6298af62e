/*
 * Process-wide boolean that starts false and is held in an AtomicBoolean, so threads can read and
 * set it atomically.
 */
package garteto;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedFlags {
    public static final AtomicBoolean flag = new AtomicBoolean(false);
}
