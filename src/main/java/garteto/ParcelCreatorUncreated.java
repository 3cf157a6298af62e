/*
 * Builds one of three Parcelable types from a parcel, picked by the int given at construction: 22
 * gives PharmacyPriceDetails, 23 gives NotificationData, and any other value gives
 * PrescriptionCartState. Both createFromParcel and newArray switch on that same int, so one
 * instance always makes objects and arrays of matching type. Each branch reads values strictly in
 * the order they were written, so reading one value early or late shifts every value after it.
 */
package garteto;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrilix.modules.alertsnotification.models.NotificationData;
import com.ixrilix.modules.dpc.api.Benefit;
import com.ixrilix.modules.dpc.api.PharmacyLocateResult;
import com.ixrilix.modules.dpc.api.PricingInformation;

/*
 * Types 22, 23 and the last branch (any other value) of ParcelCreator, moved out of it unchanged. No code in
 * the tree creates these types, so this file stays out of the build (README's list).
 */

public final class ParcelCreatorUncreated implements Parcelable.Creator {
    // Selects which parcelable type this creator builds.
    public final int type;

    /**
     * Any int is accepted; a value other than 22 or 23 falls to the PrescriptionCartState branch,
     * and the type never changes for the life of the instance.
     */
    public ParcelCreatorUncreated(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        // Java evaluates constructor arguments left to right, so the parcel is read in argument
        // order. A nullable Integer is an int marker, then the value only when the marker is
        // nonzero. For example, 1 then 42 gives 42, while 0 gives null and leaves the next int for
        // the following field. A boolean is one int, where nonzero means true.
        switch (type) {
            case 22:
                ObjectChecks.checkParameterNotNull("parcel", in);
                // Reads five nested parcelables with this class loader: two PricingInformation,
                // two PharmacyLocateResult and one Benefit. Two boolean ints follow them.
                return new PharmacyPriceDetails((PricingInformation) in.readParcelable(PharmacyPriceDetails.class.getClassLoader()), (PricingInformation) in.readParcelable(PharmacyPriceDetails.class.getClassLoader()), (PharmacyLocateResult) in.readParcelable(PharmacyPriceDetails.class.getClassLoader()), (PharmacyLocateResult) in.readParcelable(PharmacyPriceDetails.class.getClassLoader()), (Benefit) in.readParcelable(PharmacyPriceDetails.class.getClassLoader()), in.readInt() != 0, in.readInt() != 0);
            case 23:
                ObjectChecks.checkParameterNotNull("parcel", in);
                // One nullable field near the end writes its test as != 0 and swaps the branches,
                // but it decodes the same way as the others. The last int is a boolean.
                return new NotificationData(in.readInt() == 0 ? null : Integer.valueOf(in.readInt()), in.readInt() == 0 ? null : Integer.valueOf(in.readInt()), in.readString(), in.readString(), in.readString(), in.readInt() == 0 ? null : Integer.valueOf(in.readInt()), in.readInt() == 0 ? null : Integer.valueOf(in.readInt()), in.readString(), in.readString(), in.readString(), in.readString(), in.readInt() == 0 ? null : Integer.valueOf(in.readInt()), in.readString(), in.readInt() == 0 ? null : Integer.valueOf(in.readInt()), in.readString(), in.readString(), in.readString(), in.readInt() == 0 ? null : Integer.valueOf(in.readInt()), in.readString(), in.readInt() == 0 ? null : Integer.valueOf(in.readInt()), in.readInt() == 0 ? null : Integer.valueOf(in.readInt()), in.readString(), in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null, in.readString(), in.readString(), in.readInt() != 0);
            default:
                ObjectChecks.checkParameterNotNull("parcel", in);
                // A nullable Prescription2 is its marker, then its own CREATOR reading the nested
                // fields from the same parcel. The nullable Boolean is a marker, then one int.
                // AutoRefillDisplayState is rebuilt from its name string when its marker is
                // nonzero.
                return new PrescriptionCartState(in.readInt() != 0, in.readString(), in.readInt() != 0, in.readInt() != 0, in.readInt() != 0, in.readString(), in.readString(), in.readString(), in.readInt() != 0, in.readString(), in.readInt() != 0, in.readInt() != 0, (Prescription2) (in.readInt() == 0 ? null : Prescription2.CREATOR.createFromParcel(in)), in.readInt() == 0 ? null : Boolean.valueOf(in.readInt() != 0), in.readInt() != 0, in.readInt() != 0, in.readInt() != 0, in.readString(), in.readString(), in.readInt() == 0 ? null : AutoRefillDisplayState.valueOf(in.readString()));
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of the given size typed to match what createFromParcel builds for this
        // type, with every slot null.
        switch (this.type) {
            case 22:
                return new PharmacyPriceDetails[size];
            case 23:
                return new NotificationData[size];
            default:
                return new PrescriptionCartState[size];
        }
    }
}
