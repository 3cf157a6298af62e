package garteto;

/**
 * Where an auto-refill's expiration date falls: still ahead, or today or already past.
 */
public enum RefillDateState {
    FUTURE,
    TODAY
}
