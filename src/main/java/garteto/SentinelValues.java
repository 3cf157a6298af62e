/*
 * Provides two distinct shared instances, EMPTY and UNSET, of one marker type.
 */
package garteto;

public final class SentinelValues extends SentinelBase {
    public static final SentinelValues EMPTY = new SentinelValues();
    public static final SentinelValues UNSET = new SentinelValues();
}
