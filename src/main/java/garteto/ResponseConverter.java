/*
 * Extends hj2 with one method, a, which takes a gv6 and returns an n57.
 */
package garteto;

public interface ResponseConverter extends hj2 {
    n57 a(gv6 animationContext);
}
