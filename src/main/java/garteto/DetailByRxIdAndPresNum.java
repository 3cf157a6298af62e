/*
 * Serializable value identifying a prescription detail by rx id, master person id and prescription
 * number, plus a ParentData. Equality and text cover all four fields, while the hash uses the
 * parent's value. The plain constructor is for callers; the mask constructor is the decoding path,
 * where DetailByRxIdAndPresNumSerializer reports which fields were present.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;

@kotlinx.serialization.Serializable
public final class DetailByRxIdAndPresNum {
    public static final Companion Companion = new Companion();

    public final ParentData parent;
    public final String prescriptionNum;
    public final String rxId;
    public final String masterPersonId;

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (!(object instanceof DetailByRxIdAndPresNum)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.parent, ((DetailByRxIdAndPresNum) object).parent)) {
                return false;
            }
            if (!Intrinsics.areEqual(rxId, ((DetailByRxIdAndPresNum) object).rxId)) {
                return false;
            }
            if (!Intrinsics.areEqual(masterPersonId, ((DetailByRxIdAndPresNum) object).masterPersonId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.prescriptionNum, ((DetailByRxIdAndPresNum) object).prescriptionNum)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from the parent value's hash times 31, then adds each string hash (0 for null)
        // and multiplies by 31 before the next, ending with prescriptionNum added unmultiplied.
        final int hashCode = 31 * this.parent.value.hashCode();
        final int hash = (hashCode + (rxId == null ? 0 : rxId.hashCode())) * 31;
        final int hash1 = (hash + (masterPersonId == null ? 0 : masterPersonId.hashCode())) * 31;
        return hash1 + (this.prescriptionNum != null ? this.prescriptionNum.hashCode() : 0);
    }

    @Override
    public final String toString() {
        final StringBuilder stringBuilder = new StringBuilder("DetailByRxIdAndPresNum(parent=");
        stringBuilder.append(this.parent);
        stringBuilder.append(", rxId=");
        stringBuilder.append(rxId);
        stringBuilder.append(", masterPersonId=");
        stringBuilder.append(masterPersonId);
        stringBuilder.append(", prescriptionNum=");
        stringBuilder.append(this.prescriptionNum);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    public DetailByRxIdAndPresNum(String rxId, String masterPersonId, String prescriptionNum) {
        // Callers never pass a parent; a new ParentData is made here.
        ParentData parentData = new ParentData();
        this.parent = parentData;
        this.rxId = rxId;
        this.masterPersonId = masterPersonId;
        this.prescriptionNum = prescriptionNum;
    }

    public DetailByRxIdAndPresNum(int n, ParentData parent, String rxId, String masterPersonId, String prescriptionNum2) {
        String prescriptionNum;
        // Bits 1 and 2 (rxId and masterPersonId) are required. n=6 gives a new parent and a null
        // prescription number, n=15 keeps all arguments, and n=5 fails because 5 & 6 is 4.
        if ((n & 0x6) == 6) {
            if ((n & 1) == 0) {
                parent = new ParentData();
            }
            this.parent = parent;
            this.rxId = rxId;
            this.masterPersonId = masterPersonId;
            if ((n & 8) == 0) {
                prescriptionNum = null;
            } else {
                prescriptionNum = prescriptionNum2;
            }
            this.prescriptionNum = prescriptionNum;
        } else {
            // The mask and the required bits 6 go to the missing-field report. If that call
            // returns, throw null raises NullPointerException, so no object is built.
            ViewModelScope.reportMissingField(n, 6, DetailByRxIdAndPresNumSerializer.INSTANCE.getDescriptor());
            throw null;
        }
    }

    /** Hands out the route's serializer: the resources plugin finds it through the Companion field. */
    public static final class Companion {
        public final KSerializer serializer() {
            return DetailByRxIdAndPresNumSerializer.INSTANCE;
        }
    }
}
