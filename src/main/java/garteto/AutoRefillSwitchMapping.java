/*
 * Builds a lookup table sized to the number of AutoRefillDisplayState constants and fills four of
 * its slots with small case numbers for a switch. Slots 0, 1, 3 and 2 receive 1, 2, 3 and 4 in
 * that order.
 */
package garteto;

public abstract class AutoRefillSwitchMapping {
    public static final int[] $SwitchMap$garteto$AutoRefillSwitchDisplay;

    static {
        int[] map = new int[AutoRefillDisplayState.values().length];
        // Each entry has its own try, so a NoSuchFieldError while resolving the constant skips
        // only that entry and leaves its slot at 0.
        try {
            AutoRefillDisplayState display = AutoRefillDisplayState.DISPLAY_AUTO_REFILL_SWITCH_WITH_ON;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AutoRefillDisplayState display = AutoRefillDisplayState.DISPLAY_AUTO_REFILL_SWITCH_WITH_ON;
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            AutoRefillDisplayState display = AutoRefillDisplayState.DISPLAY_AUTO_REFILL_SWITCH_WITH_ON;
            map[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            AutoRefillDisplayState display = AutoRefillDisplayState.DISPLAY_AUTO_REFILL_SWITCH_WITH_ON;
            map[2] = 4;
        } catch (NoSuchFieldError e) {}
        // The array is published only after every entry has been attempted.
        $SwitchMap$garteto$AutoRefillSwitchDisplay = map;
    }
}
