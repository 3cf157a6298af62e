/*
 * Mutable container of public fields with no behavior; count starts at 0.
 */
package garteto;

public final class SessionHolder {
    public DelayCoroutine source;
    public DelayCoroutine cache;
    public PrescriberDrugInfoLambdasLibraryCopies first;
    public SessionState second;
    public BinaryOperatorWrapper callback;
    public int count;
}
