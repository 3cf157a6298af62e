/*
 * Wraps a single FocusRect and bases equality and hashing on that value.
 */
package garteto;

public final class ValueWrapper extends AppUtils {
    public final FocusRect value;

    public ValueWrapper(FocusRect focusRect) {
        this.value = focusRect;
    }

    @Override
    public final FocusRect getValue() {
        return this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValueWrapper)) {
            return false;
        }
        FocusRect focusRect = ((ValueWrapper) obj).value;
        // Equality is delegated to RuntimeChecks.areEqual on the two wrapped values.
        if (!RuntimeChecks.areEqual(this.value, focusRect)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on the value directly, so the wrapped value must be non-null here.
        return this.value.hashCode();
    }
}
