/*
 * Fills one address row from an AddressItem: a street line, a city/state/zip line, a type label
 * and the checked state of a radio button. The constructor maps six views, clears their tags and
 * calls invalidateAll, which sets dirty bit 2 and requests a rebind. executeBindings takes the
 * dirty flags under the lock and, if bit 1 or 2 is set, reads the item. It replaces null parts
 * with empty text, or with the na_only string resource for address and type, joins the parts and
 * pushes them to the views.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeRadioButton;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.cart.network.response.AddressItem;

public final class AddressItemBinding extends ShippingAddressItemBinding {

    /**
     * Gives the divider's view id slot 5 in the six-slot array that mapBindings fills, so the
     * divider is found by its id.
     */
    public static final SparseIntArray viewsWithIds;

    /**
     * Bits 1 and 2 (mask 3) are the ones executeBindings acts on. The field is read, set and
     * cleared only inside synchronized(this).
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.divider, 5);
    }

    public AddressItemBinding(View v) {
        // 6 is the number of view slots; no included layouts are passed.
        this(v, ViewDataBinding3.mapBindings(v, 6, null, viewsWithIds));
    }

    // Receives the mapped views so they can be handed to the superclass constructor
    private AddressItemBinding(View v, Object[] arr) {
        // Slot order in the mapped array: 0 root ConstraintLayout, 1 radio button, 2 type view, 3
        // address view, 4 city view.
        super(null, v, (IxriLixTextView) arr[3], (IxriLixTextView) arr[4], (ThemeRadioButton) arr[1], (IxriLixTextView) arr[2]);
        // Every bit is set first; invalidateAll then replaces the value with 2.
        this.dirtyFlags = -1L;
        this.addressView.setTag(null);
        this.cityView.setTag(null);
        this.selectButton.setTag(null);
        ((ConstraintLayout) arr[0]).setTag(null);
        this.typeView.setTag(null);
        this.setRootTag(v);
        // Forces the first bind, so the row never stays unfilled until the item is set.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlag;
        synchronized (this) {
            // Copying and clearing together under the lock means a change that arrives while
            // binding sets fresh bits and gets its own pass.
            dirtyFlag = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AddressItem addressItem = this.item;
        boolean isAddressEmpty = false;
        boolean isAddress2Empty = false;
        boolean isStateEmpty = false;
        boolean isTypeEmpty = false;
        boolean isCityEmpty = false;
        boolean isZipEmpty = false;
        boolean isSelected = false;

        String address = null;
        String address2 = null;
        String zipPrefix = null;
        String zipCode = null;
        String state = null;
        String city = null;
        String type = null;

        // With a null item, every field stays null, so address and type show na_only and the other
        // parts become empty.
        if ((dirtyFlag & 3) != 0) {
            if (addressItem != null) {
                address = addressItem.getAddress1();
                address2 = addressItem.getAddress2();
                isSelected = addressItem.isSelected();
                zipCode = addressItem.getZipcode();
                state = addressItem.getState();
                type = addressItem.getType();
                city = addressItem.getCity();
            }

            isAddressEmpty = address == null;
            isAddress2Empty = address2 == null;
            // A null prefix from getZipPrefix is treated like a missing zip and shown as empty.
            zipPrefix = CommonUtils.getZipPrefix(zipCode);
            isStateEmpty = state == null;
            isTypeEmpty = type == null;
            isCityEmpty = city == null;

            // These bits go only into the local copy and record which side of each null check was
            // taken; the text below is chosen from the booleans directly.
            if ((dirtyFlag & 3) != 0)
                if (isAddressEmpty)
                    dirtyFlag |= 2048;
                else
                    dirtyFlag |= 1024;
            if ((dirtyFlag & 3) != 0)
                if (isAddress2Empty)
                    dirtyFlag |= 32;
                else
                    dirtyFlag |= 16;
            if ((dirtyFlag & 3) != 0)
                if (isStateEmpty)
                    dirtyFlag |= 8;
                else
                    dirtyFlag |= 4;
            if ((dirtyFlag & 3) != 0)
                if (isTypeEmpty)
                    dirtyFlag |= 8192;
                else
                    dirtyFlag |= 4096;
            if ((dirtyFlag & 3) != 0)
                if (isCityEmpty)
                    dirtyFlag |= 128;
                else
                    dirtyFlag |= 64;
            // The zip check runs on the derived prefix, not on the raw zip code.
            isZipEmpty = zipPrefix == null;
            if ((dirtyFlag & 3) != 0)
                if (isZipEmpty)
                    dirtyFlag |= 512;
                else
                    dirtyFlag |= 256;
        }

        String addressLine = null;
        String cityStateZip = null;
        String typeText = null;

        if ((dirtyFlag & 3) != 0) {
            // Null parts become empty strings, except address and type, which fall back to
            // na_only.
            String stateString = isStateEmpty ? "" : state;
            String address2String = isAddress2Empty ? "" : address2;
            String cityString = isCityEmpty ? "" : city;
            String zipString = isZipEmpty ? "" : zipPrefix;
            String addressString = isAddressEmpty ? this.addressView.getResources().getString(R.string.na_only) : address;
            typeText = isTypeEmpty ? this.typeView.getResources().getString(R.string.na_only) : type;

            // The parts go into chained concat calls in the order address, space, address2 and
            // city, space, state, space, zip prefix. With address2, city, state and zip all null,
            // the city line is just the two separating spaces.
            String firstStringCombination = StringFormatter.concat(cityString, " ");
            String secondStringCombination = StringFormatter.concat(addressString, " ");
            String thirdStringCombination = StringFormatter.concat(firstStringCombination, stateString);
            addressLine = StringFormatter.concat(secondStringCombination, address2String);
            cityStateZip = StringFormatter.concat(StringFormatter.concat(thirdStringCombination, " "), zipString);
        }

        if ((dirtyFlag & 3) != 0) {
            BindingAdapters.setText(this.addressView, addressLine);
            BindingAdapters.setText(this.cityView, cityStateZip);
            // Calling setChecked only on a real change avoids a redundant update of the radio
            // button.
            if (selectButton.isChecked() != isSelected)
                selectButton.setChecked(isSelected);
            BindingAdapters.setText(this.typeView, typeText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit remains set, including the all-bits value set in the
            // constructor.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 falls inside mask 3, so the next executeBindings rewrites every view.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int mLocalFieldId, int fieldId, Object obj) {
        // Returns false for every field id, so field changes never set dirty bits here.
        return false;
    }
}
