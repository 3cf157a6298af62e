/*
 * A one-method contract for asking an object to refresh itself.
 */
package garteto;

public interface Refreshable {
    void refresh();
}
