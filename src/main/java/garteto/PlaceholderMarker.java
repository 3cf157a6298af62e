/*
 * Empty marker interface; it declares no methods or constants.
 */
package garteto;

public interface PlaceholderMarker {
}
