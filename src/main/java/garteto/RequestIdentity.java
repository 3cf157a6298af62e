package garteto;

import com.ixrilix.common.network.Api;

/**
 * The medicine chest route under Api (serial name com.ixrilix.common.network.Api.User.V1.MedicineChest):
 * the parent of the calendar summary and graph detail look-ups. Its only element is value, the Api
 * route, by default a new Api.
 */
public final class RequestIdentity {
    public final Api value;

    public RequestIdentity() {
        this.value = new Api();
    }

    // Deserialization constructor: bit 0 of seen marks a value that was present.
    public RequestIdentity(int seen, Api value) {
        this.value = (seen & 1) == 0 ? new Api() : value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof RequestIdentity && value.equals(((RequestIdentity) other).value);
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return "MedicineChest(parent=" + value + ")";
    }
}
