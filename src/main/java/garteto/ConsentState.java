/*
 * Holds session details, an optional background time and an optional map of per-process data, with
 * value equality, hashing and a toString labelled SessionData. The mask constructor is the
 * deserializer's path: bits say which fields were present, and the first field is required.
 * copy$default builds a new instance and keeps the current value of each field whose mask bit is
 * set.
 */
package garteto;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

@h26
public final class ConsentState {

    public static final SessionDataCompanion Companion = new SessionDataCompanion();
    /**
     * One slot per property; only the third, for the map, is set, built from de6.a and
     * ProcessDataSerializer.
     */
    public static final cj3[] childSerializers = {null, null, new t03(de6.a, ProcessDataSerializer.INSTANCE, 1)};

    public final SessionDetails sessionDetails;

    public final BackgroundTime backgroundTime;

    public final Map processDataMap;

    public ConsentState(int i, SessionDetails sessionDetails, BackgroundTime backgroundTime, Map map) {
        // Bit 0 marks sessionDetails as present. Without it, fm1.b0 is handed the mask, the
        // required mask 1 and the descriptor, and construction ends in a throw.
        if (1 != (i & 1)) {
            fm1.b0(i, 1, SessionDataSerializer.INSTANCE.d());
            throw null;
        }
        this.sessionDetails = sessionDetails;
        // Bits 1 and 2 cover the optional fields, and a clear bit leaves that field null. For
        // example, mask 5 sets sessionDetails and processDataMap, and backgroundTime stays null.
        if ((i & 2) == 0) {
            this.backgroundTime = null;
        } else {
            this.backgroundTime = backgroundTime;
        }
        if ((i & 4) == 0) {
            this.processDataMap = null;
        } else {
            this.processDataMap = map;
        }
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConsentState)) {
            return false;
        }
        ConsentState consentState = (ConsentState) other;
        if (!Intrinsics.areEqual(this.sessionDetails, consentState.sessionDetails)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backgroundTime, consentState.backgroundTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.processDataMap, consentState.processDataMap)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Uses the usual multiply-by-31 scheme; a null optional field contributes 0.
        int iHashCode = this.sessionDetails.hashCode() * 31;
        BackgroundTime backgroundTime = this.backgroundTime;
        int iHashCode2 = (iHashCode + (backgroundTime == null ? 0 : backgroundTime.hashCode())) * 31;
        Map map = this.processDataMap;
        return iHashCode2 + (map != null ? map.hashCode() : 0);
    }

    public final String toString() {
        return "SessionData(sessionDetails=" + this.sessionDetails + ", backgroundTime=" + this.backgroundTime + ", processDataMap=" + this.processDataMap + ")";
    }

    public ConsentState(SessionDetails sessionDetails, BackgroundTime backgroundTime, Map map) {
        Intrinsics.checkNotNullParameter(sessionDetails, "sessionDetails");
        this.sessionDetails = sessionDetails;
        this.backgroundTime = backgroundTime;
        this.processDataMap = map;
    }

    public static ConsentState copy$default(ConsentState consentState, SessionDetails sessionDetails, BackgroundTime backgroundTime, Map map, int i) {
        // A set bit means the caller omitted that argument, so the current value is kept. For
        // example, i = 6 replaces only sessionDetails.
        if ((i & 1) != 0) {
            sessionDetails = consentState.sessionDetails;
        }
        if ((i & 2) != 0) {
            backgroundTime = consentState.backgroundTime;
        }
        if ((i & 4) != 0) {
            map = consentState.processDataMap;
        }
        Intrinsics.checkNotNullParameter(sessionDetails, "sessionDetails");
        return new ConsentState(sessionDetails, backgroundTime, map);
    }
}
