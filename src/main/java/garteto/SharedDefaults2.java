/*
 * Static alias exposing SharedDefaultsHolder.INSTANCE as DEFAULT, set once at class load.
 */
package garteto;

public abstract class SharedDefaults2 {
    public final static SharedDefaultsHolder DEFAULT;

    static {
        DEFAULT = SharedDefaultsHolder.INSTANCE;
    }
}
