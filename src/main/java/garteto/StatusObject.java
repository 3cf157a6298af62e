/*
 * Wraps a non-null Status as one case of StatusOrInt. equals, hashCode and toString depend on that
 * status alone.
 */
package garteto;

import com.ixrilix.common.network.models.Status;
import com.ixrilix.common.network.response.customserializer.StatusOrInt;
import kotlin.jvm.internal.Intrinsics;

public final class StatusObject extends StatusOrInt {
    public final Status status;

    /**
     * A null status throws here, so hashCode can call status.hashCode without a null check.
     */
    public StatusObject(Status status) {
        super(null);
        Intrinsics.checkNotNullParameter(status, "value");
        this.status = status;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StatusObject)) {
            return false;
        }
        StatusObject statusObject = (StatusObject) other;
        if (!Intrinsics.areEqual(status, statusObject.status)) {
            return false;
        }
        return true;
    }

    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final int hashCode() {
        return this.status.hashCode();
    }

    @Override
    public final String toString() {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("StatusObject(value=");
        stringBuilder.append(this.status);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
