/*
 * Implements the list update sink by ignoring every call; getCount always reports zero.
 */
package garteto;

public final class NoOpSink implements ListUpdateSink {
    @Override
    public final int getCount() {
        return 0;
    }

    @Override
    public final void clear() {
    }

    @Override
    public final void notifyRangeChanged(int paramInt, long paramLong) {
    }

    @Override
    public final void register(SelectiveLoopLambda2 paramSelectiveLoopLambda2) {
    }
}
