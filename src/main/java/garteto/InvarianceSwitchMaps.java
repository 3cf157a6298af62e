/*
 * Declares an abstract class with no members, so it holds no state.
 */
package garteto;

public abstract class InvarianceSwitchMaps {
}
