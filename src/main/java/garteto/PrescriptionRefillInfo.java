package garteto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The last auto refill of a prescription. Parcel layout: number, date, pharmacy, then the sent
 * flag as a presence int and a 0/1 int (ParcelCreator 3 reads it back).
 */
public final class PrescriptionRefillInfo implements Parcelable {
    public static final Parcelable.Creator<PrescriptionRefillInfo> CREATOR = new ParcelCreator(3);

    public final String refillNumber;
    public final String refillDate;
    public final String refillPharmacy;
    public final Boolean isRefillSent;

    public PrescriptionRefillInfo(String refillNumber, String refillDate, String refillPharmacy, Boolean isRefillSent) {
        this.refillNumber = refillNumber;
        this.refillDate = refillDate;
        this.refillPharmacy = refillPharmacy;
        this.isRefillSent = isRefillSent;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.refillNumber);
        parcel.writeString(this.refillDate);
        parcel.writeString(this.refillPharmacy);
        if (this.isRefillSent == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(this.isRefillSent ? 1 : 0);
        }
    }
}
