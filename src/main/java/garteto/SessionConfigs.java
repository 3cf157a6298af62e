/*
 * Serializable value with five nullable session and cache settings and structural equals, hashCode
 * and toString. The deserialization constructor takes a bitmask of the fields seen and refuses to
 * build the object unless all five were present. The normal constructor stores its arguments as
 * given.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

@ConverterAnnotation
public final class SessionConfigs {
    public static final ValueSerializerHolder Companion = new ValueSerializerHolder();
    public final Boolean sessionsEnabled;
    public final Double sessionSamplingRate;
    public final Integer sessionTimeoutSeconds;
    public final Integer cacheDurationSeconds;
    public final Long cacheUpdatedTimeSeconds;

    // Deserialization constructor
    public SessionConfigs(int seen, Boolean sessionsEnabled, Double sessionSamplingRate, Integer sessionTimeoutSeconds, Integer cacheDurationSeconds, Long cacheUpdatedTimeSeconds) {
        // Each of the five fields has a bit in 31. With seen = 15, bit 16 is missing, so 15 & 31 =
        // 15 ≠ 31 and construction fails. A field can be present and still null.
        if (31 != (seen & 31)) {
            ViewModelScope.throwMissingField(seen, 31, SessionConfigsSerializer.INSTANCE.getDescriptor());
            // Reached only if the call above returns, in which case throw null raises
            // NullPointerException, so the constructor never completes with missing fields.
            throw null;
        }
        this.sessionsEnabled = sessionsEnabled;
        this.sessionSamplingRate = sessionSamplingRate;
        this.sessionTimeoutSeconds = sessionTimeoutSeconds;
        this.cacheDurationSeconds = cacheDurationSeconds;
        this.cacheUpdatedTimeSeconds = cacheUpdatedTimeSeconds;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SessionConfigs)) return false;
        SessionConfigs other = (SessionConfigs) obj;
        // Null-safe comparisons, so two nulls in the same field count as equal.
        if (!Intrinsics.areEqual(sessionsEnabled, other.sessionsEnabled)) return false;
        if (!Intrinsics.areEqual(sessionSamplingRate, other.sessionSamplingRate)) return false;
        if (!Intrinsics.areEqual(sessionTimeoutSeconds, other.sessionTimeoutSeconds)) return false;
        if (!Intrinsics.areEqual(cacheDurationSeconds, other.cacheDurationSeconds)) return false;
        if (!Intrinsics.areEqual(cacheUpdatedTimeSeconds, other.cacheUpdatedTimeSeconds)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        Boolean bool = sessionsEnabled;
        // Uses the usual 31 multiplier in field order, with 0 for each null field, which keeps it
        // consistent with equals.
        int hash = (bool == null ? 0 : bool.hashCode()) * 31;
        Double d = sessionSamplingRate;
        int hash2 = (hash + (d == null ? 0 : d.hashCode())) * 31;
        Integer i = sessionTimeoutSeconds;
        int hash3 = (hash2 + (i == null ? 0 : i.hashCode())) * 31;
        Integer i2 = cacheDurationSeconds;
        int hash4 = (hash3 + (i2 == null ? 0 : i2.hashCode())) * 31;
        Long l = cacheUpdatedTimeSeconds;
        return hash4 + (l != null ? l.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Produces for example SessionConfigs(sessionsEnabled=true, sessionSamplingRate=null,
        // ...), printing null for absent values.
        StringBuilder sb = new StringBuilder("SessionConfigs(sessionsEnabled=");
        sb.append(sessionsEnabled);
        sb.append(", sessionSamplingRate=");
        sb.append(sessionSamplingRate);
        sb.append(", sessionTimeoutSeconds=");
        sb.append(sessionTimeoutSeconds);
        sb.append(", cacheDurationSeconds=");
        sb.append(cacheDurationSeconds);
        sb.append(", cacheUpdatedTimeSeconds=");
        sb.append(cacheUpdatedTimeSeconds);
        sb.append(')');
        return sb.toString();
    }

    // Normal constructor
    public SessionConfigs(Boolean sessionsEnabled, Double sessionSamplingRate, Integer sessionTimeoutSeconds, Integer cacheDurationSeconds, Long cacheUpdatedTimeSeconds) {
        // Does no checks, so any of the five may be null.
        this.sessionsEnabled = sessionsEnabled;
        this.sessionSamplingRate = sessionSamplingRate;
        this.sessionTimeoutSeconds = sessionTimeoutSeconds;
        this.cacheDurationSeconds = cacheDurationSeconds;
        this.cacheUpdatedTimeSeconds = cacheUpdatedTimeSeconds;
    }
}
