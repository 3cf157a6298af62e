package garteto;

/**
 * How a prescription row shows auto refill: no switch, the switch on or off, or the
 * not-eligible note (RefillStatusUtils.getAutoRefillStatus picks it). AutoRefillSwitchMapping
 * reads the constants by position, so the order stays as declared.
 */
public enum AutoRefillDisplayState {
    DISPLAY_AUTO_REFILL_SWITCH_WITH_ON,
    DISPLAY_AUTO_REFILL_SWITCH_WITH_OFF,
    DISPLAY_AUTO_REFILL_NOT_ELIGIBLE_TEXT,
    NOT_DISPLAY_AUTO_REFILL_SWITCH
}
