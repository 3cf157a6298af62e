package garteto;

/**
 * Has no members; it can only be used as a supertype.
 */
public abstract class BaseMarker {}
