/*
 * Holds a fixed interval of three minutes in milliseconds: 3 × 60,000 = 180,000.
 */
package garteto;

import java.util.concurrent.TimeUnit;

public abstract class TimeConstants {
    public static final long THREE_MINUTES_MILLIS;

    static {
        THREE_MINUTES_MILLIS = TimeUnit.MINUTES.toMillis(3L);
    }
}
