/*
 * Resolves a requested parameter's value, given a continuation for suspending.
 */
package garteto;

public interface ParamResolver {
    Object getValue(ParamRequest param, ResolveContinuation continuation);
}
