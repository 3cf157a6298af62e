/*
 * A read interface over named header values: lookups by name, name and entry sets, emptiness
 * checks and iteration.
 */
package garteto;

import java.util.List;
import java.util.Set;

public interface Headers2 {
    boolean contains(String name);

    void forEach(SuspendFunction2 body);

    String get(String name);

    List values(String name);

    Set entries();

    boolean isEmpty();

    boolean isNonEmpty();

    Set names();
}
