/*
 * Empty marker interface that declares no methods for implementers to provide.
 */
package garteto;

public interface MapTag {
}
