/*
 * Holds one process-wide, synchronized Hashtable shared through a static field.
 */
package garteto;

import java.util.Hashtable;

public abstract class CacheRegistry {
    public static final Hashtable cache = new Hashtable();
}
