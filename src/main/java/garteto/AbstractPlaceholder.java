/*
 * Declares an empty abstract type with no members or behavior.
 */
package garteto;

public abstract class AbstractPlaceholder {

}
