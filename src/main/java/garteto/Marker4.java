/*
 * Empty interface that declares no members for implementers to provide.
 */
package garteto;

public interface Marker4 {
    
}
