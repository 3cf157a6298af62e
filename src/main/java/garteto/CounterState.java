package garteto;

import androidx.compose.runtime.SnapshotMutableIntStateImpl;

/**
 * Compose's mutable int state (what mutableIntStateOf makes), with its value under the names the
 * prior auth screen reads and writes (count).
 */
public final class CounterState extends SnapshotMutableIntStateImpl {

    public CounterState(int value) {
        super(value);
    }

    public final Integer getCount() {
        return getIntValue();
    }

    public final void setCount(int value) {
        setIntValue(value);
    }
}
