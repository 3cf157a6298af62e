/*
 * Exposes the shared DefaultsCompanion instance as the constant DEFAULT.
 */
package garteto;

public interface DefaultsHolder2 {
    public static final DefaultsCompanion DEFAULT = DefaultsCompanion.INSTANCE;
}
