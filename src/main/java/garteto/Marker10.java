/*
 * Interface with no members; implementing it adds no methods or behavior.
 */
package garteto;

public interface Marker10 {
}
