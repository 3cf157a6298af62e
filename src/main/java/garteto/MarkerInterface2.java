/*
 * Declares no members of its own beyond those of MarkerBase.
 */
package garteto;

public interface MarkerInterface2 extends MarkerBase {}
