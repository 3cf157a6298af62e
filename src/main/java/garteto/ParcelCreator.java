package garteto;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrilix.modules.cart.network.response.OrderCartDetail;

/**
 * One creator serves many parcelable types. The type field picks both the read branch and the
 * array type, so both switches must keep the same numbering. Any value without its own case,
 * negatives included, is refused. The library types this class once served are in
 * ParcelCreatorLibraryCopies; the types no code creates (22, 23, the last branch) are in
 * ParcelCreatorUncreated.
 */
public final class ParcelCreator implements Parcelable.Creator {
    // Selects which parcelable type this creator builds.
    public final int type;

    public ParcelCreator(int type) {
        this.type = type;
    }

    /**
     * Each branch must read fields in exactly the order the matching writer wrote them. A parcel
     * carries no field names, so adding, dropping or reordering one read shifts every later value.
     */
    @Override
    public final Object createFromParcel(Parcel in) {
        switch (type) {
            case 3:
                ObjectChecks.checkParameterNotNull("parcel", in);
                // A nullable Boolean takes a presence int, then a 0/1 value int. For example, ints
                // 1,0 give FALSE and 1,1 give TRUE. A lone 0 gives null and consumes one int, not
                // two.
                return new PrescriptionRefillInfo(in.readString(), in.readString(), in.readString(), in.readInt() == 0 ? null : Boolean.valueOf(in.readInt() != 0));
            case 8:
                ObjectChecks.checkParameterNotNull("parcel", in);
                // Java evaluates arguments left to right, so the inline reads follow argument
                // order. The enum name is present only when its flag int is nonzero, and valueOf
                // throws on an unknown name.
                return new CartItemHolder((OrderCartDetail) in.readParcelable(CartItemHolder.class.getClassLoader()), (in.readInt() == 0 ? null : Prescription2.CREATOR.createFromParcel(in)), in.readString(), in.readString(), in.readInt() != 0, in.readInt() != 0 ? AutoRefillDisplayState.valueOf(in.readString()) : null);
            case 16:
                ObjectChecks.checkParameterNotNull("parcel", in);
                // This branch has four nullable Booleans, and each costs one int when null and two
                // when present. Count the ints per argument when changing the layout.
                return new ManageAutoRefill2(in.readString(), in.readString(), in.readString(), in.readInt() == 0 ? null : Boolean.valueOf(in.readInt() != 0), in.readString(), in.readInt() == 0 ? null : Boolean.valueOf(in.readInt() != 0), in.readString(), in.readString(), in.readString(), in.readInt() == 0 ? null : Boolean.valueOf(in.readInt() != 0), in.readInt() == 0 ? null : Boolean.valueOf(in.readInt() != 0), in.readInt() != 0, in.readInt() != 0, in.readString(), in.readString(), in.readString(), (in.readInt() != 0 ? PrescriptionRefillInfo.CREATOR.createFromParcel(in) : null));
            case 28:
                ObjectChecks.checkParameterNotNull("parcel", in);
                return new PharmacyInfo3(in.readString(), in.readString(), in.readString(), in.readInt() == 0 ? null : Integer.valueOf(in.readInt()), in.readString());
            default:
                throw new IllegalArgumentException("no app case for type " + type);
        }
    }

    /**
     * Each branch must return an array of the exact type its create branch builds. Otherwise,
     * filling a typed array from a parcel fails when storing elements.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 3:
                return new PrescriptionRefillInfo[size];
            case 8:
                return new CartItemHolder[size];
            case 16:
                return new ManageAutoRefill2[size];
            case 28:
                return new PharmacyInfo3[size];
            default:
                throw new IllegalArgumentException("no app case for type " + type);
        }
    }
}
