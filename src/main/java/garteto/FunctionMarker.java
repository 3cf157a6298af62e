/*
 * Adds a getCount method to the FunctionArityProvider contract it extends.
 */
package garteto;

public interface FunctionMarker extends FunctionArityProvider {
    int getCount();
}
