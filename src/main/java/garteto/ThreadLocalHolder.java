/*
 * Loading this class creates a ThreadLocal that is not assigned anywhere.
 */
package garteto;

public final class ThreadLocalHolder {
    static {
        new ThreadLocal<>();
    }
}
