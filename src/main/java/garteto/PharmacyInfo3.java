package garteto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The pharmacy of a cart prescription (from the cart item's provider info). Parcel layout: id,
 * name, phone, rank as a presence int then the value, address (ParcelCreator 28 reads it back).
 */
public final class PharmacyInfo3 implements Parcelable {
    public static final Parcelable.Creator<PharmacyInfo3> CREATOR = new ParcelCreator(28);

    public final String pharmacyId;
    public final String pharmacyName;
    public final String pharmacyPhone;
    public final Integer pharmacyRank;
    public final String pharmacyAddress;

    public PharmacyInfo3(String pharmacyId, String pharmacyName, String pharmacyPhone, Integer pharmacyRank, String pharmacyAddress) {
        this.pharmacyId = pharmacyId;
        this.pharmacyName = pharmacyName;
        this.pharmacyPhone = pharmacyPhone;
        this.pharmacyRank = pharmacyRank;
        this.pharmacyAddress = pharmacyAddress;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.pharmacyId);
        parcel.writeString(this.pharmacyName);
        parcel.writeString(this.pharmacyPhone);
        if (this.pharmacyRank == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(this.pharmacyRank);
        }
        parcel.writeString(this.pharmacyAddress);
    }
}
