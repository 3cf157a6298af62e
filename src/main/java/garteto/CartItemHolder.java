package garteto;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrilix.modules.cart.network.response.OrderCartDetail;

/**
 * One cart row: the cart line, the prescription it refills (null when none matches), its title and
 * unit price as shown, whether it is the last row (it shows the footer instead of the divider) and
 * how its auto-refill switch shows. ParcelCreator kind 8 reads it in the order writeToParcel writes.
 */
public final class CartItemHolder implements Parcelable {
    public static final Parcelable.Creator<CartItemHolder> CREATOR = new ParcelCreator(8);

    public final OrderCartDetail orderCartDetail;
    public final Prescription2 item;
    public final String title;
    public final String unitPrice;
    public final boolean isLastItem;
    public final AutoRefillDisplayState autoRefillState;

    public CartItemHolder(OrderCartDetail orderCartDetail, Prescription2 item, String title, String unitPrice, boolean isLastItem, AutoRefillDisplayState autoRefillState) {
        this.orderCartDetail = orderCartDetail;
        this.item = item;
        this.title = title;
        this.unitPrice = unitPrice;
        this.isLastItem = isLastItem;
        this.autoRefillState = autoRefillState;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.orderCartDetail, flags);
        if (this.item == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            this.item.writeToParcel(parcel, flags);
        }
        parcel.writeString(this.title);
        parcel.writeString(this.unitPrice);
        parcel.writeInt(this.isLastItem ? 1 : 0);
        if (this.autoRefillState == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeString(this.autoRefillState.name());
        }
    }
}
