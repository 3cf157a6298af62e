/*
 * Declares four float queries, two of them taking a tl3 argument.
 */
package garteto;

public interface dv4 {
    float a(final tl3 direction);

    float b();

    float c();

    float d(final tl3 direction);
}
