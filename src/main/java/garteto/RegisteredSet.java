/*
 * Holds a single static LinkedHashSet that keeps insertion order and ignores duplicates.
 */
package garteto;

import java.util.LinkedHashSet;

public abstract class RegisteredSet {
    public static final LinkedHashSet registry = new LinkedHashSet();
}
