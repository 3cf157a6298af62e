/*
 * Checker with a fixed answer: isEmpty and accepts both return the value given at construction,
 * ignoring any spec passed in.
 */
package garteto;

public final class ConstantPredicate implements ValueChecker {
    public final boolean value;

    public ConstantPredicate(boolean value) {
        this.value = value;
    }

    @Override
    public final boolean isEmpty() {
        return value;
    }

    @Override
    public final boolean accepts(DefaultSpec defaultSpec) {
        return value;
    }
}
