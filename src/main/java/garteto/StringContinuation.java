/*
 * Holds the suspended state of LogSink.log, including a String key. When resumed, q stores the
 * result, sets the sign bit of flags and calls log again with null and itself.
 */
package garteto;

public final class StringContinuation extends Continuation2
{
    public String key;
    public Object result;
    public int flags;
    public final LogSink owner;
    
    public StringContinuation(final LogSink owner, final Continuation2 continuation2) {
        super(continuation2);
        this.owner = owner;
    }
    
    @Override
    public final Object q(final Object result) {
        this.result = result;
        flags |= Integer.MIN_VALUE;
        return this.owner.log(null, this);
    }
}
