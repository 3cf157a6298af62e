/*
 * Empty final class with no fields and no methods of its own.
 */
package garteto;

public final class Placeholder3 {
}
