/*
 * Declares a check that accepts or rejects a DefaultSpec and reports whether it is empty.
 */
package garteto;

public interface ValueChecker {
    boolean accepts(DefaultSpec defaultSpec);

    boolean isEmpty();
}
