/*
 * Empty marker interface; it declares no methods, so implementing it only tags a type.
 */
package garteto;

public interface Marker7 {
}
