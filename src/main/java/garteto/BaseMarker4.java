/*
 * Abstract class with no fields, methods or constructors declared.
 */
package garteto;

public abstract class BaseMarker4 {}
