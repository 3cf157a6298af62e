package garteto;

import com.ixrilix.common.network.Api;

/**
 * The prescription route under Api (serial name com.ixrilix.common.network.Api.User.V1.Prescription):
 * the parent of the prescription detail look-ups. Its only element is value, the Api route, by default
 * a new Api.
 */
public final class ParentData {
    public final Api value;

    public ParentData() {
        this.value = new Api();
    }

    // Deserialization constructor: bit 0 of seen marks a value that was present.
    public ParentData(int seen, Api value) {
        this.value = (seen & 1) == 0 ? new Api() : value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof ParentData && value.equals(((ParentData) other).value);
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return "Prescription(parent=" + value + ")";
    }
}
