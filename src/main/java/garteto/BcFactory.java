/*
 * Supplies PreferenceBlock objects: a shared default built with 0, or a fresh one per call.
 */
package garteto;

public abstract class BcFactory {
    public static final PreferenceBlock DEFAULT_INSTANCE = new PreferenceBlock(0);

    public static final PreferenceBlock createInstance() {
        return new PreferenceBlock();
    }
}
