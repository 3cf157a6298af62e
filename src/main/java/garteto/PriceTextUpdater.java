/*
 * On each property change, restyles the activity's price text view, then shows the copay plus the
 * shipping cost, or a pricing-unavailable message when no copay is known. The cost comes from the
 * ShippingOption held by the view model's presenter; a missing presenter, option or cost is
 * treated as zero cost. The constructor shown sets mode 0, and any other mode throws.
 */
package garteto;

import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import androidx.databinding.Observable;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.cart.network.response.ShippingOption;
import com.ixrilix.modules.cart.ui.activities.SubmitOrderActivity;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

/**
 * Refreshes the price text of a SubmitOrderActivity (its copay plus the chosen shipping option's cost)
 * whenever the observed shipping selection changes. Mode 1 (data binding's weak property listener) is in
 * PriceTextUpdaterLibraryCopies.
 */
public final class PriceTextUpdater extends Observable.OnPropertyChangedCallback {
    /**
     * Selects the branch in onPropertyChanged; the constructor shown always sets 0.
     */
    public final int mode;
    /**
     * Untyped holder for the activity; mode 0 casts it to SubmitOrderActivity.
     */
    public final Object updateScope;

    public PriceTextUpdater(SubmitOrderActivity submitOrderActivity) {
        super();
        this.mode = 0;
        this.updateScope = submitOrderActivity;
    }

    @Override
    public final void onPropertyChanged(Observable sender, int fieldId) {
        double doubleValue;
        switch (this.mode) {
            case 0:
                SubmitOrderActivity submitOrderActivity = (SubmitOrderActivity) this.updateScope;
                // Before the text is chosen, the view's style is reset on every change: primary
                // color, no compound drawables, vertical centering, 16sp and a bold font.
                int defaultCode = SubmitOrderActivity.DEFAULT_CODE;
                ((PriorAuthFormBinding) submitOrderActivity.getRootBinding()).errorText.setTextColor(((SettingsRepository) submitOrderActivity.getViewModel().appConfig).getPrimaryColor());
                ((PriorAuthFormBinding) submitOrderActivity.getRootBinding()).errorText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                ((PriorAuthFormBinding) submitOrderActivity.getRootBinding()).errorText.setGravity(Gravity.CENTER_VERTICAL);
                ((PriorAuthFormBinding) submitOrderActivity.getRootBinding()).errorText.setTextSize(16.0f);
                Typeface loadFont = FontLoader2.getFont(submitOrderActivity.getApplicationContext(), R.font.roboto_bold);
                ((PriorAuthFormBinding) submitOrderActivity.getRootBinding()).errorText.setTypeface(loadFont);
                MessagePresenter messagePresenter = submitOrderActivity.getViewModel().getPresenter();
                // Each step is null-checked: no presenter, no option or no cost leaves cost null
                // and leads to the copay-only path further down.
                ShippingOption shippingOption = messagePresenter != null ? (ShippingOption) messagePresenter.value : null;
                Number cost = shippingOption != null ? shippingOption.getCost() : null;
                if (cost != null) {
                    // The cost is truncated to an int before use, so a cost of 4.75 counts as 4.
                    int intValue = cost.intValue();
                    // Positive cost: the total is copay plus cost, with a missing copay counted as
                    // 0; e.g. copay 10.5 and cost 4 give 14.5, formatted into the
                    // value_with_doller string.
                    if (intValue > 0) {
                        Double fee = submitOrderActivity.getViewModel().copayAmount;
                        double costValue = intValue;
                        if (fee != null) {
                            doubleValue = fee.doubleValue();
                        } else {
                            doubleValue = 0.0d;
                        }
                        Double total = Double.valueOf(doubleValue + costValue);
                        TextView priceView = ((PriorAuthFormBinding) submitOrderActivity.getRootBinding()).errorText;
                        String format = submitOrderActivity.getString(R.string.value_with_doller);
                        Intrinsics.checkNotNullExpressionValue(format, "getString(...)");
                        // Arrays.copyOf wraps the one formatted amount as the varargs array that
                        // String.format takes.
                        priceView.setText(String.format(format, Arrays.copyOf(new Object[]{CommonUtils.formatAmount(total)}, 1)));
                        return;
                    }
                    // Zero or negative cost: a known copay plus that value is shown, e.g. copay
                    // 10.5 and cost 0 give 10.5; without a copay the unavailable message is shown.
                    Double fee = submitOrderActivity.getViewModel().copayAmount;
                    if (fee != null) {
                        Double total = Double.valueOf(fee.doubleValue() + intValue);
                        TextView priceView = ((PriorAuthFormBinding) submitOrderActivity.getRootBinding()).errorText;
                        String format = submitOrderActivity.getString(R.string.value_with_doller);
                        Intrinsics.checkNotNullExpressionValue(format, "getString(...)");
                        priceView.setText(String.format(format, Arrays.copyOf(new Object[]{CommonUtils.formatAmount(total)}, 1)));
                        return;
                    }
                    ((PriorAuthFormBinding) submitOrderActivity.getRootBinding()).errorText.setText(submitOrderActivity.getString(R.string.pricing_unavailable));
                    // The 16sp size is set after markUnavailable, so it is the last size applied
                    // to the view.
                    ResultUtils.markUnavailable(((PriorAuthFormBinding) submitOrderActivity.getRootBinding()).errorText);
                    ((PriorAuthFormBinding) submitOrderActivity.getRootBinding()).errorText.setTextSize(16.0f);
                    return;
                }
                // No cost known: shows the copay alone (plus 0) or, without a copay, the
                // unavailable message.
                Double fee = submitOrderActivity.getViewModel().copayAmount;
                if (fee != null) {
                    Double total = Double.valueOf(fee.doubleValue() + 0.0d);
                    TextView priceView = ((PriorAuthFormBinding) submitOrderActivity.getRootBinding()).errorText;
                    String format = submitOrderActivity.getString(R.string.value_with_doller);
                    Intrinsics.checkNotNullExpressionValue(format, "getString(...)");
                    priceView.setText(String.format(format, Arrays.copyOf(new Object[]{CommonUtils.formatAmount(total)}, 1)));
                    return;
                }
                ((PriorAuthFormBinding) submitOrderActivity.getRootBinding()).errorText.setText(submitOrderActivity.getString(R.string.pricing_unavailable));
                ResultUtils.markUnavailable(((PriorAuthFormBinding) submitOrderActivity.getRootBinding()).errorText);
                ((PriorAuthFormBinding) submitOrderActivity.getRootBinding()).errorText.setTextSize(16.0f);
                return;
            default:
                // Any mode other than 0 is rejected with an exception naming it.
                throw new IllegalArgumentException("no app case for mode " + this.mode);
        }
    }
}
