/*
 * Value source that passes each new long to sink, wrapped in a SizeConstraint, and skips any value
 * that SizeConstraint.isEqual finds equal to the last one. sink must be set before the first
 * changed value arrives.
 */
package garteto;

import kotlin.jvm.functions.Function1;

public final class LongValueNode extends AbstractListener implements ValueSource {
    public Function1 sink;
    public long lastValue;

    @Override
    public final void attach(TrackerOwner trackerOwner) {
    }

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final void setLastValue(long j) {
        if (SizeConstraint.isEqual(this.lastValue, j)) {
            return;
        }
        // sink runs before lastValue is updated, so if the sink throws, the old value stays and
        // the same value triggers it again next time.
        this.sink.invoke(new SizeConstraint(j));
        this.lastValue = j;
    }
}
