/*
 * An immutable session value with twelve fields, value equality and a readable string form.
 * getSource copies every field into a new SessionRecordBuilder and sets its state to 7, so a
 * record can become an editable builder again. equals and hashCode cover the same twelve fields.
 * They treat appQualitySessionId, endedAt, user, os, device and events as nullable, while
 * generator, identifier and app are dereferenced directly.
 */
package garteto;

import java.util.List;

public final class SessionRecord extends SourceProvider {
    public final String generator;
    public final String identifier;
    public final String appQualitySessionId;
    public final long startedAt;
    /**
     * A boxed Long that may be null, unlike the primitive startedAt.
     */
    public final Long endedAt;
    public final boolean crashed;
    public final AppInfo app;
    public final UserInfo user;
    public final OsInfo os;
    public final DeviceInfo device;
    /**
     * Compared with List.equals, so element order counts.
     */
    public final List events;
    public final int generatorType;

    /**
     * Stores each argument as given, without validation; the events list reference is shared with
     * the caller.
     */
    public SessionRecord(final String generator, final String identifier, final String appQualitySessionId, final long startedAt, final Long endedAt, final boolean crashed, final AppInfo app, final UserInfo user, final OsInfo os, final DeviceInfo device, final List events, final int generatorType) {
        this.generator = generator;
        this.identifier = identifier;
        this.appQualitySessionId = appQualitySessionId;
        this.startedAt = startedAt;
        this.endedAt = endedAt;
        this.crashed = crashed;
        this.app = app;
        this.user = user;
        this.os = os;
        this.device = device;
        this.events = events;
        this.generatorType = generatorType;
    }

    @Override
    public SessionRecordBuilder getSource() {
        // A fresh builder on each call, so setting its fields never alters this record, though it
        // shares the same events list reference.
        final SessionRecordBuilder sessionRecordBuilder = new SessionRecordBuilder();
        sessionRecordBuilder.generator = this.generator;
        sessionRecordBuilder.identifier = this.identifier;
        sessionRecordBuilder.appQualitySessionId = this.appQualitySessionId;
        sessionRecordBuilder.startedAt = this.startedAt;
        sessionRecordBuilder.endedAt = this.endedAt;
        sessionRecordBuilder.crashed = this.crashed;
        sessionRecordBuilder.app = this.app;
        sessionRecordBuilder.user = this.user;
        sessionRecordBuilder.os = this.os;
        sessionRecordBuilder.device = this.device;
        sessionRecordBuilder.events = this.events;
        sessionRecordBuilder.generatorType = this.generatorType;
        sessionRecordBuilder.state = 7;
        return sessionRecordBuilder;
    }

    @Override
    public boolean equals(final Object o) {
        // The same reference skips every field check.
        if (o == this) {
            return true;
        }
        if (!(o instanceof SourceProvider)) {
            return false;
        }
        final SessionRecord other = (SessionRecord)(SourceProvider)o;
        // generator, identifier and app are called on directly, so they must be non-null for
        // equals to work.
        if (!this.generator.equals(other.generator)) {
            return false;
        }
        if (!this.identifier.equals(other.identifier)) {
            return false;
        }
        final String appQualitySessionId = this.appQualitySessionId;
        // Nullable fields match when both are null or when equals holds; a null on only one side
        // is a mismatch.
        if (appQualitySessionId == null) {
            if (other.appQualitySessionId != null) {
                return false;
            }
        }
        else if (!appQualitySessionId.equals(other.appQualitySessionId)) {
            return false;
        }
        // startedAt and crashed are primitives compared with !=; every other field uses equals.
        if (this.startedAt != other.startedAt) {
            return false;
        }
        final Long endedAt = this.endedAt;
        if (endedAt == null) {
            if (other.endedAt != null) {
                return false;
            }
        }
        else if (!endedAt.equals(other.endedAt)) {
            return false;
        }
        if (this.crashed != other.crashed) {
            return false;
        }
        if (!this.app.equals(other.app)) {
            return false;
        }
        final UserInfo user = this.user;
        if (user == null) {
            if (other.user != null) {
                return false;
            }
        }
        else if (!user.equals(other.user)) {
            return false;
        }
        final OsInfo os = this.os;
        if (os == null) {
            if (other.os != null) {
                return false;
            }
        }
        else if (!os.equals(other.os)) {
            return false;
        }
        final DeviceInfo device = this.device;
        if (device == null) {
            if (other.device != null) {
                return false;
            }
        }
        else if (!device.equals(other.device)) {
            return false;
        }
        final List events = this.events;
        if (events == null) {
            if (other.events != null) {
                return false;
            }
        }
        else if (!events.equals(other.events)) {
            return false;
        }
        return this.generatorType == other.generatorType;
    }

    @Override
    public int hashCode() {
        // Each step XORs in one field's hash and multiplies by 1000003. The seed XOR uses 0xF4243,
        // which is 1000003 in hex.
        final int n = ((this.generator.hashCode() ^ 0xF4243) * 1000003 ^ this.identifier.hashCode()) * 1000003;
        final String appQualitySessionId = this.appQualitySessionId;
        int hashCode2;
        if (appQualitySessionId == null) {
            // A null field contributes 0, which matches equals treating two nulls as equal.
            hashCode2 = 0;
        } else {
            hashCode2 = appQualitySessionId.hashCode();
        }
        final int n2 = (n ^ hashCode2) * 1000003;
        final long startedAt = this.startedAt;
        // startedAt is folded as its high 32 bits XOR its low 32 bits: 0x100000005 gives 1 ^ 5 =
        // 4. crashed adds 1231 for true and 1237 for false, as Boolean.hashCode does.
        final int n3 = ((((n2 ^ (int)(startedAt ^ startedAt >>> 32)) * 1000003 ^ ((this.endedAt == null) ? 0 : this.endedAt.hashCode())) * 1000003 ^ (this.crashed ? 1231 : 1237)) * 1000003 ^ this.app.hashCode()) * 1000003;
        final UserInfo user = this.user;
        int hashCode3;
        if (user == null) {
            hashCode3 = 0;
        } else {
            hashCode3 = user.hashCode();
        }
        final OsInfo os = this.os;
        int hashCode4;
        if (os == null) {
            hashCode4 = 0;
        } else {
            hashCode4 = os.hashCode();
        }
        final DeviceInfo device = this.device;
        int hashCode5;
        if (device == null) {
            hashCode5 = 0;
        } else {
            hashCode5 = device.hashCode();
        }
        final List events = this.events;
        int hashCode6;
        if (events != null) {
            hashCode6 = events.hashCode();
        } else {
            hashCode6 = 0;
        }
        // generatorType is XORed in last, with no multiply after it.
        return (((((n3 ^ hashCode3) * 1000003 ^ hashCode4) * 1000003 ^ hashCode5) * 1000003 ^ hashCode6) * 1000003) ^ this.generatorType;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order inside Session{...}; null fields print as
        // "null".
        return "Session{generator=" + this.generator + ", identifier=" + this.identifier + ", appQualitySessionId=" + this.appQualitySessionId + ", startedAt=" + this.startedAt + ", endedAt=" + this.endedAt + ", crashed=" + this.crashed + ", app=" + this.app + ", user=" + this.user + ", os=" + this.os + ", device=" + this.device + ", events=" + this.events + ", generatorType=" + this.generatorType + "}";
    }
}
