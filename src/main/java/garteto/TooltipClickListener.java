/*
 * Handles clicks with behaviour chosen by classId. Value 0 only reads a static field of
 * AddPaymentActivity. Value 1 shows a short tooltip above the clicked view with the
 * tooltip_daw_description text. Any other value does nothing.
 */
package garteto;

import android.content.Context;
import android.view.View;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.DrugPriceRow;
import com.ixrilix.modules.useraccount.views.activities.AddPaymentActivity;

public final class TooltipClickListener implements View.OnClickListener {
    public final int classId;

    public TooltipClickListener(int i) {
        this.classId = i;
    }

    /**
     * The arguments are ignored and classId is fixed at 2, so clicks from this constructor fall
     * through to the default no-op.
     */
    public TooltipClickListener(DpcVaccineAdapter adapter, DrugPriceRow drugPriceRow, int i) {
        this.classId = 2;
    }

    private final void onPaymentClick(View v) {
    }

    private final void onPriceRowClick(View v) {
    }

    @Override
    public final void onClick(View v) {
        String string;
        switch (this.classId) {
            case 0:
                // Only reads the static field; the click has no further effect.
                int i = AddPaymentActivity.$stable;
                return;
            case 1:
                Context context = v.getContext();
                Context context2 = v.getContext();
                // The text is resolved from the clicked view's own context, so it follows that
                // context's locale and configuration.
                string = context2.getString(R.string.tooltip_daw_description);
                CommonUtils.showShortTooltip(context, v, TooltipPosition.TOP, string);
                return;
            default:
                return;
        }
    }
}
