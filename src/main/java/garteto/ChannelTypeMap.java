package garteto;

/**
 * The switch map of AutoRefillConfirmationActivity.bindScenario's choice over ChannelType (the
 * compiler's WhenMappings): the cases that turn nothing on (a turn-off while checked, CASE_5 and
 * CASE_6, and the two remove-from-cart cases, CASE_13 and CASE_14) map to 1 to 4; every other case
 * stays 0.
 */
public final class ChannelTypeMap {
    public static final int[] $SwitchMap$garteto$ChannelType;

    static {
        int[] map = new int[ChannelType.values().length];
        map[ChannelType.CASE_5.ordinal()] = 1;
        map[ChannelType.CASE_6.ordinal()] = 2;
        map[ChannelType.CASE_13.ordinal()] = 3;
        map[ChannelType.CASE_14.ordinal()] = 4;
        $SwitchMap$garteto$ChannelType = map;
    }

    private ChannelTypeMap() {
    }
}
