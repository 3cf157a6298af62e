/*
 * Lookup table from each LifecycleEvent's ordinal to a case number from 1 to 7, so code can switch
 * on the event by number.
 */
package garteto;

public abstract class LifecycleEventSwitchMap {
    public static final int[] $SwitchMap$garteto$LifecycleEvent;

    static {
        // The table is sized to the enum's current length, and any constant not listed keeps 0.
        // Each NoSuchFieldError is caught, so a constant missing at runtime leaves its slot at 0
        // instead of failing the class load.
        int[] mapping = new int[LifecycleEvent.values().length];
        try {
            mapping[LifecycleEvent.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LifecycleEvent.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LifecycleEvent.ON_START.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LifecycleEvent.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LifecycleEvent.ON_RESUME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LifecycleEvent.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LifecycleEvent.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$garteto$LifecycleEvent = mapping;
    }
}
