package garteto;

import com.ixrilix.common.network.response.customserializer.StatusOrInt;

/**
 * Wraps a text sent as "status" as one form of StatusOrInt. Equality, hash and text depend only on
 * the wrapped string.
 */
public final class StringStatusValue extends StatusOrInt {
    public final String value;

    public StringStatusValue(String value) {
        super(null);
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StringStatusValue)) {
            return false;
        }
        return this.value.equals(((StringStatusValue) other).value);
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "StringStatus(value=" + this.value + ')';
    }
}
