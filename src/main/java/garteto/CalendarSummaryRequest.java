/*
 * Immutable request for a calendar summary over a date range for one person, with a
 * RequestIdentity parent. One constructor fills fields from a deserialization bit mask. The other
 * takes the three strings and creates a fresh parent. equals, hashCode and toString cover the
 * parent and all three strings.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarSummaryRequest {
    public final RequestIdentity parent;
    public final String masterPersonId;
    public final String fromDate;
    public final String toDate;

    // Deserialization constructor: the bit mask marks which fields were present.
    public CalendarSummaryRequest(int i, RequestIdentity parent, String str, String str2, String str3) {
        // Mask 14 is bits 2, 4 and 8, so the three strings are required and only parent (bit 1)
        // may be absent. For example, mask 14 passes and gets a new RequestIdentity, while mask 6
        // fails because bit 8 is missing.
        if (14 != (i & 14)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(i, 14, CalendarSummarySerializer.INSTANCE.getDescriptor());
            throw null;
        }
        if ((i & 1) == 0) {
            this.parent = new RequestIdentity();
        } else {
            this.parent = parent;
        }
        this.masterPersonId = str;
        this.fromDate = str2;
        this.toDate = str3;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        if (this == obj) {
            return true;
        }
        if (obj instanceof CalendarSummaryRequest) {
            CalendarSummaryRequest summaryRequest = (CalendarSummaryRequest) obj;
            // The nested conditionals compare parent, masterPersonId, fromDate and toDate in that
            // order, and stop at the first mismatch.
            z = Intrinsics.areEqual(this.parent, summaryRequest.parent) ? Intrinsics.areEqual(this.masterPersonId, summaryRequest.masterPersonId) ? Intrinsics.areEqual(this.fromDate, summaryRequest.fromDate) ? Intrinsics.areEqual(this.toDate, summaryRequest.toDate) : false : false : false;
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // The hash uses parent.value rather than parent itself and dereferences it directly. Each
        // null string adds 0 before the next multiply by 31.
        int hashCode = this.parent.value.hashCode() * 31;
        String masterPersonId = this.masterPersonId;
        int withPerson = (hashCode + (masterPersonId == null ? 0 : masterPersonId.hashCode())) * 31;
        String fromDate = this.fromDate;
        int withFrom = (withPerson + (fromDate == null ? 0 : fromDate.hashCode())) * 31;
        String toDate = this.toDate;
        return withFrom + (toDate != null ? toDate.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CalendarSummaryFromDateRange(parent=");
        sb.append(this.parent).append(", masterPersonId=").append(this.masterPersonId).append(", fromDate=");
        return sb.append(this.fromDate).append(", toDate=").append(this.toDate).append(")").toString();
    }

    /**
     * Used when the request is built directly rather than deserialized; the parent is always a new
     * RequestIdentity.
     */
    public CalendarSummaryRequest(String masterPersonId, String fromDate, String toDate) {
        this.parent = new RequestIdentity();
        this.masterPersonId = masterPersonId;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }
}
