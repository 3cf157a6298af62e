/*
 * Click listener for one address row. In both the mode 0 branch and the default branch, it takes
 * the element at the captured position from the adapter's source list and passes it to
 * selectAddress. This makes a tap on the row select that address.
 */
package garteto;

import android.view.View;

import com.ixrilix.modules.cart.network.response.AddressItem;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class AddressItemClickListener implements View.OnClickListener {
    public final int mode;
    public final MultiLayoutAdapter controller;
    public final int position;

    public AddressItemClickListener(MultiLayoutAdapter controller, int position, int mode) {
        this.mode = mode;
        this.controller = controller;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        switch (this.mode) {
            case 0:
                MultiLayoutAdapter  adapter = this.controller;

                // position is fixed when the listener is built. If the list shrinks afterwards,
                // get throws IndexOutOfBoundsException instead of selecting a different row.
                Object item = ((ArrayList) adapter.getSource()).get(this.position);
                // Fails fast if the stored element is null, before the cast to AddressItem runs.
                Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                adapter.selectAddress((AddressItem) item);
                break;

            default:
                MultiLayoutAdapter selectionAdapter = this.controller;
                Object addressItem = ((ArrayList) selectionAdapter.getSource()).get(this.position);
                Intrinsics.checkNotNullExpressionValue(addressItem, "get(...)");
                selectionAdapter.selectAddress((com.ixrilix.modules.cart.network.response.AddressItem) addressItem);

        }
    }


}
