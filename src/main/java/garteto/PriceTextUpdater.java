package garteto;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.cart.network.response.ShippingOption;
import com.ixrilix.modules.cart.ui.activities.SubmitOrderActivity;

import java.lang.ref.ReferenceQueue;
import java.util.Arrays;

/**
 * Two behaviours share this class, fixed by mode at construction. Mode 0 refreshes the price text
 * on a SubmitOrderActivity. Mode 1 forwards field changes to a view holder reached through a
 * PooledViewRef.
 */
public final class PriceTextUpdater extends IconBinder implements EventSource {
    public final int mode;
    public final Object updateScope;

    public PriceTextUpdater(SubmitOrderActivity submitOrderActivity) {
        super();
        this.mode = 0;
        this.updateScope = submitOrderActivity;
    }

    public PriceTextUpdater(BaseViewHolder2 baseViewHolder2, int poolIndex, ReferenceQueue referenceQueue) {
        super();
        this.mode = 1;
        // The holder can later come back null from get(); updatePrice handles that case by
        // releasing the ref.
        this.updateScope = new PooledViewRef(baseViewHolder2, poolIndex, this, referenceQueue);
    }

    @Override
    public void onOwnerAttached(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public void onScopeAvailable(Object scope) {
        RecompositionScope recompositionScope = (RecompositionScope) scope;
        ScopeHandle scopeHandle;
        // The handle is read under the scope's lock, but attach runs after the lock is released. A
        // null handle means there is nothing to attach to.
        synchronized (recompositionScope) {
            scopeHandle = recompositionScope.handle;
            if (scopeHandle == null) {
                return;
            }
        }
        scopeHandle.attach(this);
    }

    @Override
    public void onScopeRemoved(Object scope) {
        ((RecompositionScope) scope).removeListener(this);
    }

    @Override
    public final void updatePrice(RecompositionScope recompositionScope, int fieldId) {
        double doubleValue;
        switch (this.mode) {
            case 0:
                SubmitOrderActivity submitOrderActivity = (SubmitOrderActivity) this.updateScope;
                int defaultCode = SubmitOrderActivity.DEFAULT_CODE;
                ((PriorAuthFormBinding) submitOrderActivity.getRootBinding()).errorText.setTextColor(((SettingsRepository) submitOrderActivity.getViewModel().appConfig).getPrimaryColor());
                ((PriorAuthFormBinding) submitOrderActivity.getRootBinding()).errorText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                ((PriorAuthFormBinding) submitOrderActivity.getRootBinding()).errorText.setGravity(16);
                ((PriorAuthFormBinding) submitOrderActivity.getRootBinding()).errorText.setTextSize(16.0f);
                // The base style is applied before the text is chosen. The unavailable paths then
                // restyle the same view.
                Typeface loadFont = FontLoader2.loadFont(submitOrderActivity.getApplicationContext(), R.font.roboto_bold);
                ((PriorAuthFormBinding) submitOrderActivity.getRootBinding()).errorText.setTypeface(loadFont);
                MessagePresenter messagePresenter = submitOrderActivity.getViewModel().getShippingSelection();
                // A missing selection, missing option or missing cost all count as "no cost".
                ShippingOption shippingOption = messagePresenter != null ? (ShippingOption) messagePresenter.value : null;
                Number cost = shippingOption != null ? shippingOption.getCost() : null;
                if (cost != null) {
                    // Cost is truncated to an int, so 12.75 becomes 12.
                    int intValue = cost.intValue();
                    // Positive cost: total is fee (0 if absent) plus cost, e.g. fee 2.5 and cost
                    // 12 give 14.5.
                    if (intValue > 0) {
                        Double fee = submitOrderActivity.getViewModel().handlingFee;
                        double costValue = intValue;
                        if (fee != null) {
                            doubleValue = fee.doubleValue();
                        } else {
                            doubleValue = 0.0d;
                        }
                        Double total = Double.valueOf(doubleValue + costValue);
                        TextView priceView = ((PriorAuthFormBinding) submitOrderActivity.getRootBinding()).errorText;
                        String format = submitOrderActivity.getString(R.string.value_with_doller);
                        Intrinsics.checkNotNullExpressionValue("getString(...)", format);
                        priceView.setText(String.format(format, Arrays.copyOf(new Object[]{CommonUtils.formatAmount(total)}, 1)));
                        return;
                    }
                    // Zero or negative cost: a price is shown only when a fee exists. For example,
                    // fee 3.0 and cost 0 give 3.0.
                    Double fee = submitOrderActivity.getViewModel().handlingFee;
                    if (fee != null) {
                        Double total = Double.valueOf(fee.doubleValue() + intValue);
                        TextView priceView = ((PriorAuthFormBinding) submitOrderActivity.getRootBinding()).errorText;
                        String format = submitOrderActivity.getString(R.string.value_with_doller);
                        Intrinsics.checkNotNullExpressionValue("getString(...)", format);
                        priceView.setText(String.format(format, Arrays.copyOf(new Object[]{CommonUtils.formatAmount(total)}, 1)));
                        return;
                    }
                    ((PriorAuthFormBinding) submitOrderActivity.getRootBinding()).errorText.setText(submitOrderActivity.getString(R.string.pricing_unavailable));
                    // Size is set again after the unavailable style, so the text always ends at
                    // 16.
                    ResultUtils.markUnavailable(((PriorAuthFormBinding) submitOrderActivity.getRootBinding()).errorText);
                    ((PriorAuthFormBinding) submitOrderActivity.getRootBinding()).errorText.setTextSize(16.0f);
                    return;
                }
                // No cost at all: the fee alone is shown, or the unavailable message if there is
                // no fee.
                Double fee = submitOrderActivity.getViewModel().handlingFee;
                if (fee != null) {
                    Double total = Double.valueOf(fee.doubleValue() + 0.0d);
                    TextView priceView = ((PriorAuthFormBinding) submitOrderActivity.getRootBinding()).errorText;
                    String format = submitOrderActivity.getString(R.string.value_with_doller);
                    Intrinsics.checkNotNullExpressionValue("getString(...)", format);
                    priceView.setText(String.format(format, Arrays.copyOf(new Object[]{CommonUtils.formatAmount(total)}, 1)));
                    return;
                }
                ((PriorAuthFormBinding) submitOrderActivity.getRootBinding()).errorText.setText(submitOrderActivity.getString(R.string.pricing_unavailable));
                ResultUtils.markUnavailable(((PriorAuthFormBinding) submitOrderActivity.getRootBinding()).errorText);
                ((PriorAuthFormBinding) submitOrderActivity.getRootBinding()).errorText.setTextSize(16.0f);
                return;
            default:
                PooledViewRef pooledViewRef = (PooledViewRef) this.updateScope;
                BaseViewHolder2 baseViewHolder2 = (BaseViewHolder2) pooledViewRef.get();
                // A cleared holder only releases its ref; no update follows.
                if (baseViewHolder2 == null) {
                    pooledViewRef.release();
                }
                // React only to changes from the scope this ref tracks.
                if (baseViewHolder2 != null && (RecompositionScope) pooledViewRef.value == recompositionScope) {
                    int poolIndex = pooledViewRef.poolIndex;
                    // Stale holders are ignored. A rebind is requested only when the holder
                    // reports that the field change matters.
                    if (!baseViewHolder2.stale && baseViewHolder2.onFieldChange(poolIndex, fieldId, recompositionScope)) {
                        baseViewHolder2.requestRebind();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
