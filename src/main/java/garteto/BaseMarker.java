package garteto;

/**
 * Empty abstract base with no members; subclasses inherit nothing from it.
 * Has no members; it can only be used as a supertype.
 */
public abstract class BaseMarker {
}
