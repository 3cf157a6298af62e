package garteto;

import android.view.View;

import com.ixrilix.modules.vaccine.models.network.VaccineAdapterModel;
import com.ixrilix.modules.vaccine.widget.VaccineRecommendedWidget;

/**
 * A recommended vaccine row's status actions (DpcAndVaccineAdapter's vaccine rows): kind 0, "I do
 * not need it", goes to the adapter's clickListener; any other kind, "mark as taken", to its
 * listener. Each gets the row's widget as the clicked view.
 */
public final class VaccineStatusHandler implements View.OnClickListener {
    public final VaccineAdapterModel model;
    public final VaccineRecommendedWidget widget;
    public final DpcAndVaccineAdapter adapter;
    public final int kind;

    public VaccineStatusHandler(VaccineAdapterModel model, VaccineRecommendedWidget widget, DpcAndVaccineAdapter adapter, int kind) {
        this.model = model;
        this.widget = widget;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        View.OnClickListener action = (View.OnClickListener) (this.kind == 0 ? this.adapter.clickListener : this.adapter.listener);
        action.onClick(this.widget);
    }
}
