/*
 * Click listener for a recommended vaccine widget that forwards the model stored in the widget's
 * tag and the row position to one of the adapter's two handlers, chosen by kind.
 */
package garteto;

import android.view.View;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.vaccine.models.network.VaccineAdapterModel;
import com.ixrilix.modules.vaccine.widget.VaccineRecommendedWidget;

public final class VaccineItemClickListener implements View.OnClickListener {
    public final int kind;
    public final DpcVaccineAdapter binding;
    public final VaccineRecommendedWidget widget;
    /**
     * Captured at construction, so the handler gets this value even if the row later moves.
     */
    public final int position;

    public VaccineItemClickListener(DpcVaccineAdapter binding, VaccineRecommendedWidget widget, int position, int kind) {
        this.kind = kind;
        this.binding = binding;
        this.widget = widget;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Kind 0 goes to the secondary handler; every other kind, such as 1, goes to the
            // primary one. A missing handler makes the click a no-op.
            case 0:
                VaccineItemClickHandler secondaryHandler = this.binding.secondaryHandler;
                if (secondaryHandler != null) {
                    secondaryHandler.invoke((VaccineAdapterModel) this.widget.getTag(R.id.vaccine_past_item), this.position);
                    return;
                }
                return;
            default:
                VaccineItemClickHandler primaryHandler = this.binding.primaryHandler;
                if (primaryHandler != null) {
                    primaryHandler.invoke((VaccineAdapterModel) this.widget.getTag(R.id.vaccine_past_item), this.position);
                    return;
                }
                return;
        }
    }
}
