/*
 * Click listener that hands its row and its position, boxed as an Integer, to a callback read from
 * the adapter when the click happens, so callbacks set on the adapter later are used. Type 0 calls
 * the adapter's secondary ActionFunction3 and also passes the adapter's primary DrugPriceCTA. Type
 * 1 calls primaryHandler, and every other type calls secondaryHandler. When the chosen callback is
 * null the click does nothing.
 */
package garteto;

import android.view.View;

import com.ixrilix.modules.dpc.api.DrugPriceCTA;
import com.ixrilix.modules.dpc.api.DrugPriceRow;

public final class DrugPriceClickListener3 implements View.OnClickListener {
    public final int type;
    public final DrugPriceRow row;
    public final DpcVaccineAdapter adapter;
    public final int position;

    public DrugPriceClickListener3(DpcVaccineAdapter adapter, DrugPriceRow row, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.row = row;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                DpcVaccineAdapter adapter = this.adapter;
                ActionFunction3 actionFunction3 = (ActionFunction3) adapter.getSecondary();
                if (actionFunction3 != null) {
                    Integer index = this.position;
                    // The primary value is cast to DrugPriceCTA and fetched only when the callback
                    // exists.
                    DrugPriceCTA primary = (DrugPriceCTA) adapter.getPrimary();
                    actionFunction3.invoke(this.row, index, primary);
                }
                return;
            }
            case 1: {
                VaccineItemClickHandler handler = this.adapter.primaryHandler;
                if (handler != null) {
                    Integer index = this.position;
                    handler.invoke(this.row, index);
                }
                return;
            }
            default: {
                VaccineItemClickHandler handler = this.adapter.secondaryHandler;
                if (handler != null) {
                    Integer index = this.position;
                    handler.invoke(this.row, index);
                }
                return;
            }
        }
    }
}
