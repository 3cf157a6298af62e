package garteto;

import android.view.View;

import com.ixrilix.modules.makepayment.views.MakePaymentActivity;

/**
 * The make-payment screen's clicks, by kind: 0 the partial payment choice (the screen pays the
 * typed partial amount while it is checked), any other kind the submit button.
 */
public final class PaymentOptionClickListener implements View.OnClickListener {
    public final MakePaymentActivity activity;
    public final int kind;

    public PaymentOptionClickListener(MakePaymentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            this.activity.isPartialPayment = ((ActivityMakePaymentBinding) this.activity.getRootBinding()).partialCheckbox.isChecked();
            return;
        }
        this.activity.onSubmitClick(view);
    }
}
