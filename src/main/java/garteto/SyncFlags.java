/*
 * Two shared atomic flags, both starting false, that any thread can test and set.
 */
package garteto;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SyncFlags {
    public static final AtomicBoolean completed;
    public static final AtomicBoolean inProgress;

    static {
        inProgress = new AtomicBoolean(false);
        completed = new AtomicBoolean(false);
    }
}
