/*
 * Value holder pairing a drug id with an AlertNotification parent, and its equality, hash and text
 * all use both fields. The int-mask constructor is the deserialization path. In it, the value 2
 * marks drugId as present and required, and the value 1 marks parent as present. A fresh
 * AlertNotification fills in when parent was not read.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public final class RefillStatusByDrugId {
    public final String drugId;
    public final AlertNotification parent;

    public RefillStatusByDrugId(int seenMask, AlertNotification parent, String drugId) {
        // With seenMask 1 the drugId bit is clear, so the missing-field exception is raised; with
        // 2 or 3, construction continues.
        if (2 != (seenMask & 2)) {
            ViewModelScope.throwMissingFieldException(seenMask, 2, RefillStatusSerializer.INSTANCE.d());
            throw null;
        }
        if ((seenMask & 1) == 0) {
            this.parent = new AlertNotification();
        } else {
            this.parent = parent;
        }
        this.drugId = drugId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RefillStatusByDrugId)) {
            return false;
        }
        RefillStatusByDrugId refillStatusByDrugId = (RefillStatusByDrugId) obj;
        if (!Intrinsics.areEqual(this.parent, refillStatusByDrugId.parent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.drugId, refillStatusByDrugId.drugId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes parent through its value field and counts a null drugId as 0, so a null drugId
        // gives parent.value.hashCode() * 31.
        int hashCode = this.parent.value.hashCode() * 31;
        String str = this.drugId;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "RefillStatusByDrugId(parent=" + this.parent + ", drugId=" + this.drugId + ")";
    }

    public RefillStatusByDrugId(String drugId) {
        this.parent = new AlertNotification();
        this.drugId = drugId;
    }
}
