/*
 * Immutable session record: an id, the first session's id, an index and a start timestamp. equals
 * and hashCode cover all four fields. A second constructor, used with SessionDetailsSerializer,
 * checks a presence mask before assigning.
 */
package garteto;

@ConverterAnnotation
public final class SessionDetails {
    public static final SessionDetailsCompanion Companion = new SessionDetailsCompanion();
    public final String sessionId;
    public final String firstSessionId;
    public final int sessionIndex;
    public final long sessionStartTimestampUs;

    @Override
    public final String toString() {
        return "SessionDetails(sessionId=" + this.sessionId + ", firstSessionId=" + this.firstSessionId + ", sessionIndex=" + this.sessionIndex + ", sessionStartTimestampUs=" + this.sessionStartTimestampUs + ")";
    }

    @Override
    public final int hashCode() {
        // Uses a 31-multiplier combination of the fields. sessionId is dereferenced directly, so a
        // null one throws here.
        int result = this.sessionId.hashCode() * 31;
        result = (HashUtils.combineHash(this.firstSessionId, result, 31) + this.sessionIndex) * 31;
        long timestamp = this.sessionStartTimestampUs;
        // Folds the long into an int by XORing its high and low halves, which gives the same value
        // as Long.hashCode.
        return result + (int) (timestamp ^ timestamp >>> 32);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SessionDetails)) {
            return false;
        }
        SessionDetails other = (SessionDetails) object;
        if (!NullChecks.areEqual(this.sessionId, other.sessionId)) {
            return false;
        }

        if (!NullChecks.areEqual(this.firstSessionId, other.firstSessionId)) {
            return false;
        }

        if (this.sessionIndex != other.sessionIndex) {
            return false;
        }

        if (this.sessionStartTimestampUs != other.sessionStartTimestampUs) {
            return false;
        }

        return true;
    }

    public SessionDetails(String str, String str2, int i, long j) {
        this.sessionId = str;
        this.firstSessionId = str2;
        this.sessionIndex = i;
        this.sessionStartTimestampUs = j;
    }

    // Deserialization constructor; all four fields must be present in the mask
    public SessionDetails(int i, String str, String str2, int i2, long j) {
        // Bits 0 to 3 mark the four fields as present, and all four must be set. A mask of 7 fails
        // because 7 & 15 is 7, so the code calls throwMissingFields.
        if (15 != (i & 15)) {
            ViewModelScope.throwMissingFields(i, 15, SessionDetailsSerializer.INSTANCE.getDescriptor());
            // Ends the branch so the final fields need no assignment on this path. It throws
            // NullPointerException only if throwMissingFields returns.
            throw null;
        } else {
            this.sessionId = str;
            this.firstSessionId = str2;
            this.sessionIndex = i2;
            this.sessionStartTimestampUs = j;
        }
    }
}
