/*
 * Combines java.util.List with the IterableMarker interface in one type, adding no members of its
 * own.
 */
package garteto;

import java.util.List;

public interface ExtendedList extends List, IterableMarker {
}
