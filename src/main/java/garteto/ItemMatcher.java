/*
 * Declares a two-argument matches() test and a registerObserver hook.
 */
package garteto;

public interface ItemMatcher
{
    boolean matches(final Object p0, final Object p1);

    void registerObserver(final ObserverCallback p0);
}
