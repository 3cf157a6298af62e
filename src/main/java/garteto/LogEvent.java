/*
 * Value object holding one logged event's nine fields in final fields, with equals, hashCode and
 * toString each derived from every field, so two events with the same contents compare and hash
 * equal. Object fields may be null and are compared null-aware. The byte array is compared, hashed
 * and printed by its contents rather than its identity.
 */
package garteto;

import java.util.Arrays;

public final class LogEvent extends LogEventBase {
    public final long eventTimeMs;
    public final Integer eventCode;
    public final ComplianceData complianceData;
    public final long eventUptimeMs;
    public final byte[] sourceExtension;
    public final String sourceExtensionJsonProto3;
    public final long timezoneOffsetSeconds;
    public final NetworkConnectionInfo networkConnectionInfo;
    public final ExperimentIds experimentIds;

    /**
     * The sourceExtension array is stored as the caller passed it, so later writes to that array
     * change this event's equals, hashCode and toString.
     */
    public LogEvent(long eventTimeMs, Integer eventCode, ComplianceData complianceData, long eventUptimeMs, byte[] sourceExtension, String sourceExtensionJsonProto3, long timezoneOffsetSeconds, NetworkConnectionInfo networkConnectionInfo, ExperimentIds experimentIds) {
        this.eventTimeMs = eventTimeMs;
        this.eventCode = eventCode;
        this.complianceData = complianceData;
        this.eventUptimeMs = eventUptimeMs;
        this.sourceExtension = sourceExtension;
        this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
        this.timezoneOffsetSeconds = timezoneOffsetSeconds;
        this.networkConnectionInfo = networkConnectionInfo;
        this.experimentIds = experimentIds;
    }

    /**
     * Checks fields in declaration order and returns false at the first mismatch; the other object
     * must be a LogEventBase and is then read as a LogEvent.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LogEventBase)) {
            return false;
        }
        LogEventBase e = (LogEventBase) o;
        if (this.eventTimeMs == ((LogEvent) e).eventTimeMs) {
            Integer num = this.eventCode;
            // Null-aware: a null eventCode matches only a null eventCode, otherwise Integer.equals
            // decides; the later object fields follow the same rule.
            if (num != null ? num.equals(((LogEvent) e).eventCode) : ((LogEvent) e).eventCode == null) {
                ComplianceData complianceData2 = this.complianceData;
                if (complianceData2 != null ? complianceData2.equals(((LogEvent) e).complianceData) : ((LogEvent) e).complianceData == null) {
                    if (this.eventUptimeMs == ((LogEvent) e).eventUptimeMs) {
                        // Arrays.equals compares contents, so two distinct arrays holding the same
                        // bytes match, and two null arrays also match.
                        if (Arrays.equals(this.sourceExtension, o instanceof LogEvent ? ((LogEvent) e).sourceExtension : ((LogEvent) e).sourceExtension)) {
                            String str = this.sourceExtensionJsonProto3;
                            if (str != null ? str.equals(((LogEvent) e).sourceExtensionJsonProto3) : ((LogEvent) e).sourceExtensionJsonProto3 == null) {
                                if (this.timezoneOffsetSeconds == ((LogEvent) e).timezoneOffsetSeconds) {
                                    NetworkConnectionInfo networkConnectionInfo2 = this.networkConnectionInfo;
                                    if (networkConnectionInfo2 != null ? networkConnectionInfo2.equals(((LogEvent) e).networkConnectionInfo) : ((LogEvent) e).networkConnectionInfo == null) {
                                        ExperimentIds experimentIds2 = this.experimentIds;
                                        if (experimentIds2 == null) {
                                            if (((LogEvent) e).experimentIds == null) {
                                                return true;
                                            }
                                        } else if (experimentIds2.equals(((LogEvent) e).experimentIds)) {
                                            return true;
                                        }
                                        return false;
                                    }
                                    return false;
                                }
                                return false;
                            }
                            return false;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Starts from 1000003 and, for each field in turn, XORs in the field's hash and multiplies by
     * 1000003, with no multiply after the last field; equal events therefore hash equal, and
     * reordering the terms changes every hash.
     */
    @Override
    public final int hashCode() {
        // Each long is folded to an int as (int) (j ^ (j >>> 32)); e.g. 0x100000001 folds to
        // 0x100000000, whose low 32 bits are 0.
        long j = this.eventTimeMs;
        int hashCode = 1000003 * (((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003) ^ (this.eventCode == null ? 0 : this.eventCode.hashCode()));
        ComplianceData complianceData2 = this.complianceData;
        int i = 0;
        // Null object fields contribute 0, matching the null-aware checks in equals.
        int hashCode2 = complianceData2 == null ? 0 : complianceData2.hashCode();
        long j2 = this.eventUptimeMs;
        // Arrays.hashCode hashes the bytes themselves, consistent with Arrays.equals in equals.
        int hashCode3 = (((((((hashCode2 ^ hashCode) * 1000003) ^ ((int) (j2 ^ (j2 >>> 32)))) * 1000003) ^ Arrays.hashCode(this.sourceExtension)) * 1000003) ^ (this.sourceExtensionJsonProto3 == null ? 0 : this.sourceExtensionJsonProto3.hashCode())) * 1000003;
        long j3 = this.timezoneOffsetSeconds;
        int hashCode4 = (((hashCode3 ^ ((int) (j3 ^ (j3 >>> 32)))) * 1000003) ^ (this.networkConnectionInfo == null ? 0 : this.networkConnectionInfo.hashCode())) * 1000003;
        ExperimentIds experimentIds2 = this.experimentIds;
        if (experimentIds2 != null) {
            i = experimentIds2.hashCode();
        }
        return hashCode4 ^ i;
    }

    /**
     * Arrays.toString prints the bytes, e.g. [1, 2], instead of the array's identity; other fields
     * print through their own toString or as "null".
     */
    @Override
    public final String toString() {
        return "LogEvent{eventTimeMs=" + this.eventTimeMs + ", eventCode=" + this.eventCode + ", complianceData=" + this.complianceData + ", eventUptimeMs=" + this.eventUptimeMs + ", sourceExtension=" + Arrays.toString(this.sourceExtension) + ", sourceExtensionJsonProto3=" + this.sourceExtensionJsonProto3 + ", timezoneOffsetSeconds=" + this.timezoneOffsetSeconds + ", networkConnectionInfo=" + this.networkConnectionInfo + ", experimentIds=" + this.experimentIds + "}";
    }
}
