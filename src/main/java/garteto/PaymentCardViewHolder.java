package garteto;

import android.view.View;

/** A payment card row of the selection list adapter (mode 1); the binding is set after construction. */
public final class PaymentCardViewHolder extends PagingSourceBase {
    public PaymentsCardItemBinding binding;

    public PaymentCardViewHolder(View itemView) {
        super(itemView);
    }
}
