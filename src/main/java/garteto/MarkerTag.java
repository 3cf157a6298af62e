/*
 * Interface with no members; it only tags the types that implement it.
 */
package garteto;

public interface MarkerTag {}
