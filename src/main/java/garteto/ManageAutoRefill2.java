/*
 * An immutable value whose equality and hash cover every field except enrolled, which always
 * mirrors enabled. The only way to change it is copy, which flips the auto-refill switch and keeps
 * everything else. writeToParcel flattens the fields in a fixed order, using presence markers for
 * the nullable ones.
 */
package garteto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;

/**
 * Parcelable auto-refill plan of one prescription, built from a cart item's auto-refill info.
 * ParcelCreator kind 16 reads it back in the order writeToParcel writes it.
 */
public final class ManageAutoRefill2 implements Parcelable {
    /**
     * Any field added to writeToParcel must be read back at the same position by this creator, or
     * every later field is read out of place.
     */
    public static final Parcelable.Creator<ManageAutoRefill2> CREATOR = new ParcelCreator(16);
    public final String planName;
    public final String planCode;
    public final String planPhone;
    public final Boolean isPlanEnabled;
    public final String lastRefillDate;
    public final Boolean isEnrolled;
    public final String enrollmentDate;
    public final String cancelReason;
    public final String planStatus;
    public final Boolean planCovered;
    public final Boolean isRequired;
    public final boolean isActive;
    /** The member's auto-refill switch. */
    public final boolean enabled;
    /** The same switch, as the detail's active/inactive update reads it (RequestBuilderCallback 3). */
    public final boolean enrolled;
    /** Not read by any caller; kept for the parcel layout. */
    public final String extra1;
    public final String extra2;
    /** The prescription's expiration date, as the plan date of the cart item. */
    public final String expirationDate;
    public final PrescriptionRefillInfo refillInfo;

    public ManageAutoRefill2(String planName, String planCode, String planPhone, Boolean isPlanEnabled,
            String lastRefillDate, Boolean isEnrolled, String enrollmentDate, String cancelReason,
            String planStatus, Boolean planCovered, Boolean isRequired, boolean isActive, boolean enabled,
            String extra1, String extra2, String expirationDate, PrescriptionRefillInfo refillInfo) {
        this.planName = planName;
        this.planCode = planCode;
        this.planPhone = planPhone;
        this.isPlanEnabled = isPlanEnabled;
        this.lastRefillDate = lastRefillDate;
        this.isEnrolled = isEnrolled;
        this.enrollmentDate = enrollmentDate;
        this.cancelReason = cancelReason;
        this.planStatus = planStatus;
        this.planCovered = planCovered;
        this.isRequired = isRequired;
        this.isActive = isActive;
        this.enabled = enabled;
        // Enrolled has no constructor parameter of its own and is always taken from enabled, so
        // the two switches never disagree, even after copy.
        this.enrolled = enabled;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.expirationDate = expirationDate;
        this.refillInfo = refillInfo;
    }

    /** A copy with only the auto-refill switch changed. */
    public static ManageAutoRefill2 copy(ManageAutoRefill2 source, boolean enabled) {
        // Every field passes through unchanged except the new switch, which the constructor then
        // writes into both enabled and enrolled.
        return new ManageAutoRefill2(source.planName, source.planCode, source.planPhone, source.isPlanEnabled,
                source.lastRefillDate, source.isEnrolled, source.enrollmentDate, source.cancelReason,
                source.planStatus, source.planCovered, source.isRequired, source.isActive, enabled,
                source.extra1, source.extra2, source.expirationDate, source.refillInfo);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ManageAutoRefill2)) {
            return false;
        }
        ManageAutoRefill2 other = (ManageAutoRefill2) object;
        // The two primitive flags are compared first, then the nullable fields with
        // Objects.equals, so two nulls count as equal. Enrolled is left out because it always
        // equals enabled.
        return isActive == other.isActive && enabled == other.enabled
                && Objects.equals(planName, other.planName) && Objects.equals(planCode, other.planCode)
                && Objects.equals(planPhone, other.planPhone) && Objects.equals(isPlanEnabled, other.isPlanEnabled)
                && Objects.equals(lastRefillDate, other.lastRefillDate) && Objects.equals(isEnrolled, other.isEnrolled)
                && Objects.equals(enrollmentDate, other.enrollmentDate) && Objects.equals(cancelReason, other.cancelReason)
                && Objects.equals(planStatus, other.planStatus) && Objects.equals(planCovered, other.planCovered)
                && Objects.equals(isRequired, other.isRequired) && Objects.equals(extra1, other.extra1)
                && Objects.equals(extra2, other.extra2) && Objects.equals(expirationDate, other.expirationDate)
                && Objects.equals(refillInfo, other.refillInfo);
    }

    @Override
    public final int hashCode() {
        // Hashes the same 17 fields that equals compares, with the two primitive flags boxed, so
        // equal plans always give equal hashes.
        return Arrays.hashCode(new Object[]{planName, planCode, planPhone, isPlanEnabled, lastRefillDate, isEnrolled,
                enrollmentDate, cancelReason, planStatus, planCovered, isRequired, isActive, enabled, extra1, extra2,
                expirationDate, refillInfo});
    }

    @Override
    public final int describeContents() {
        // No file descriptors or other special objects are written.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Nullable Booleans take a presence int, then the value as 0 or 1.
        parcel.writeString(planName);
        parcel.writeString(planCode);
        parcel.writeString(planPhone);
        writeBoolean(parcel, isPlanEnabled);
        parcel.writeString(lastRefillDate);
        writeBoolean(parcel, isEnrolled);
        parcel.writeString(enrollmentDate);
        parcel.writeString(cancelReason);
        parcel.writeString(planStatus);
        writeBoolean(parcel, planCovered);
        writeBoolean(parcel, isRequired);
        // Primitive flags cannot be null, so each takes exactly one int with no presence marker.
        // Enrolled gets no slot because it always equals enabled.
        parcel.writeInt(isActive ? 1 : 0);
        parcel.writeInt(enabled ? 1 : 0);
        parcel.writeString(extra1);
        parcel.writeString(extra2);
        parcel.writeString(expirationDate);
        // The nested info uses the same presence int. When it is 1, its own fields follow inline,
        // so the reader must check this int before reading them in place.
        if (refillInfo == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            refillInfo.writeToParcel(parcel, flags);
        }
    }

    /**
     * For example, null takes one int (0), false takes two (1 then 0), and true takes two (1 then
     * 1). The reader must look at the first int before deciding whether a second one follows.
     */
    private static void writeBoolean(Parcel parcel, Boolean value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(value ? 1 : 0);
        }
    }
}
