/*
 * Handles a click on a payment-method row. It fetches the list item at the stored position from
 * the adapter's data and passes it to the adapter's selectPaymentMethod. Both kind branches run
 * the same steps.
 */
package garteto;

import android.view.View;

import com.ixrilix.modules.useraccount.models.response.PaymentMethodsModel;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodClickListener implements View.OnClickListener
{
    public final int kind;
    public final PharmacyListAdapter adapter;
    /**
     * The index is kept from when the listener was made. The lookup happens at click time against
     * the current list, so the index must still be in range.
     */
    public final int position;
    
    public PaymentMethodClickListener(final PharmacyListAdapter adapter, final int position, final int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                final PharmacyListAdapter adapter = this.adapter;
                // An out-of-range position throws IndexOutOfBoundsException. A null element fails
                // the Kotlin null check with the "get(...)" message.
                final Object item = ((ArrayList)adapter.data).get(this.position);
                Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                adapter.selectPaymentMethod((PaymentMethodsModel)item);
                return;
            }
            default: {
                final PharmacyListAdapter adapter = this.adapter;
                final Object item = ((ArrayList)adapter.data).get(this.position);
                Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                adapter.selectPaymentMethod((PaymentMethodsModel)item);
                return;
            }
        }
    }
}
