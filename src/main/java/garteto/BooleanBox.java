/*
 * Mutable, serializable holder for one boolean, printed by toString.
 */
package garteto;

import java.io.Serializable;

public final class BooleanBox implements Serializable {
    public boolean value;

    public final String toString() {
        return String.valueOf(this.value);
    }
}
