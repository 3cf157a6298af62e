/*
 * Abstract base class with no members; subclasses gain only Object behaviour.
 */
package garteto;

public abstract class EmptyBase {
}
