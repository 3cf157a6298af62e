/*
 * SENTINEL wraps an Object created only here, which gives it an identity that no other holder's
 * value shares.
 */
package garteto;

public final class SentinelHolder extends ValueHolder4
{
    public static final SentinelHolder SENTINEL;
    
    static {
        SENTINEL = new SentinelHolder(new Object());
    }
    
    public SentinelHolder(final Object value) {
        super(value);
    }
}
