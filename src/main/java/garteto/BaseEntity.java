/*
 * Empty abstract base type with no fields or methods of its own.
 */
package garteto;

public abstract class BaseEntity {
}
