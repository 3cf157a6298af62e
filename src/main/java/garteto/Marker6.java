/*
 * Empty abstract type with no members, usable only as a base type.
 */
package garteto;

public abstract class Marker6 {}
