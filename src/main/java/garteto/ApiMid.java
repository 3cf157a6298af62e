package garteto;

import com.ixrilix.common.network.Api;

/**
 * The /mid resource under Api (serial name com.ixrilix.common.network.Api.Mid): the parent of the
 * allergy and condition look-ups. Its only element is parent, an Api by default.
 */
public final class ApiMid {
    public final Api parent;

    public ApiMid() {
        this.parent = new Api();
    }

    // Deserialization constructor: bit 0 of seen marks a parent that was present.
    public ApiMid(int seen, Api parent) {
        this.parent = (seen & 1) == 0 ? new Api() : parent;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof ApiMid && parent.equals(((ApiMid) other).parent);
    }

    @Override
    public final int hashCode() {
        return parent.hashCode();
    }

    @Override
    public final String toString() {
        return "Mid(parent=" + parent + ")";
    }
}
