/*
 * Interface with a single method that returns a raw Iterator with no element type.
 */
package garteto;

import java.util.Iterator;

public interface y16 {
    Iterator iterator();
}
