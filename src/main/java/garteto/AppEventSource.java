/*
 * Subtype of Density that adds no members of its own.
 */
package garteto;

public interface AppEventSource extends Density {
}
