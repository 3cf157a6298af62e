/*
 * Marker interface that extends oc2 and adds no members of its own.
 */
package garteto;

public interface ManagedHandle extends oc2 {}
