/*
 * Holds one shared lazy value built by DefaultInitializer, with no locking on first access.
 */
package garteto;


import kotlin.LazyThreadSafetyMode;
public abstract class DefaultLazyHolder {
    public static final Object defaultValue = LazyKt.lazy(LazyThreadSafetyMode.NONE, DefaultInitializer.INSTANCE);
}
