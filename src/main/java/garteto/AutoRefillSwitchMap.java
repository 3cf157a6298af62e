/*
 * Abstract class with no members, so it cannot be instantiated directly.
 */
package garteto;

public abstract class AutoRefillSwitchMap {
}
