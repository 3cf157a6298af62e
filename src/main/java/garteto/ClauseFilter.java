/*
 * Abstract filter that checks a LocationHolder for a match or for any match, and can make a copy
 * of itself.
 */
package garteto;

import java.util.ArrayList;

public abstract class ClauseFilter {
    public ArrayList items;

    public abstract boolean matches(LocationHolder locationHolder);

    public abstract boolean matchesAny(LocationHolder locationHolder);

    public abstract ClauseFilter copy();
}
