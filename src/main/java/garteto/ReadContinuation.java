/*
 * Resumes PreferencesReader.readFrom with this continuation after saving the resumed value in
 * input; label gets its top bit set and keeps its lower bits.
 */
package garteto;

import java.io.EOFException;

public final class ReadContinuation extends Continuation2
{
    public Object input;
    public int label;
    public SavingsPreferences result;
    
    public ReadContinuation(final ContinuationFrame continuation) {
        super(continuation);
    }
    
    @Override
    public final Object invokeSuspend(final Object input) throws EOFException {
        this.input = input;
        this.label |= Integer.MIN_VALUE;
        return PreferencesReader.readFrom(null, this);
    }
}
