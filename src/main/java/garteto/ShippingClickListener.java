package garteto;

import android.os.Bundle;
import android.view.View;

import com.ixrilix.modules.cart.network.response.ShippingOption;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

/**
 * A tap on a shipping option row (kind 0) or on its radio button (kind 1): both select the option
 * at position, as PaymentMethodClickListener does for payment methods. params carries the option's
 * name as "shipping_type" for the submit screen's analytics.
 */
public final class ShippingClickListener implements View.OnClickListener {
    public final int kind;
    public final PharmacyListAdapter adapter;
    public final int position;
    public final Bundle params;

    public ShippingClickListener(PharmacyListAdapter adapter, int position, Bundle params, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
        this.params = params;
    }

    @Override
    public final void onClick(View view) {
        // position is fixed at construction; the options in host must still hold it.
        Object option = ((ArrayList) this.adapter.host).get(this.position);
        Intrinsics.checkNotNullExpressionValue(option, "get(...)");
        this.adapter.selectShippingOption((ShippingOption) option);
    }
}
