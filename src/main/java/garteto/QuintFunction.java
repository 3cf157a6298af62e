/*
 * Function of five untyped arguments that returns one untyped result.
 */
package garteto;

public interface QuintFunction extends FunctionArityProvider {
    Object apply(Object obj, Object obj2, Object obj3, Object obj4, Object obj5);
}
