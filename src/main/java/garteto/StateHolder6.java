/*
 * Pairs a fixed DataSource with a DrawableTintCallback assignable at any time.
 */
package garteto;

public final class StateHolder6 {

    public final DataSource dataSource;
    public DrawableTintCallback callback;

    public StateHolder6(DataSource dataSource) {
        this.dataSource = dataSource;
    }
}
