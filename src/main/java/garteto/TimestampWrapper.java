/*
 * Wraps one immutable long, epochMillis, in an AbstractMarker5 subclass.
 */
package garteto;

public final class TimestampWrapper extends AbstractMarker5
{
    public final long epochMillis;
    
    public TimestampWrapper(final long epochMillis) {
        this.epochMillis = epochMillis;
    }
}
