package garteto;

import com.ixrilix.common.network.response.customserializer.StatusOrInt;

/**
 * Wraps a plain number sent as "status" as one form of StatusOrInt. Equality, hash and text depend
 * only on the number.
 */
public final class IntStatus extends StatusOrInt {
    public final int value;

    public IntStatus(int value) {
        super(null);
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntStatus)) {
            return false;
        }
        return this.value == ((IntStatus) other).value;
    }

    public final int getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "IntStatus(value=" + this.value + ')';
    }
}
