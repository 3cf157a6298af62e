/*
 * Relays the two action buttons of a recommended vaccine row to the adapter's listeners. Before
 * forwarding, each click stores the row's model as the tapped view's tag, which is how the
 * receiving listener learns which vaccine was tapped. Each click also logs an analytics click with
 * the row's widget. Action 0 logs "i_dont_need_it" and goes to the adapter's clickListener; every
 * other action logs "mark_as_taken" and goes to its listener.
 */
package garteto;

import android.view.View;

import com.ixrilix.IxriLix;
import com.ixrilix.modules.vaccine.models.network.VaccineAdapterModel;
import com.ixrilix.modules.vaccine.widget.VaccineRecommendedWidget;

public final class VaccineStatusHandler implements View.OnClickListener {
    public final int action;
    public final VaccineAdapterModel model;
    public final VaccineRecommendedWidget widget;
    public final DpcAndVaccineAdapter callbacks;

    public VaccineStatusHandler(VaccineAdapterModel vaccineAdapterModel, VaccineRecommendedWidget vaccineRecommendedWidget, DpcAndVaccineAdapter dpcAndVaccineAdapter, int i) {
        this.action = i;
        this.model = vaccineAdapterModel;
        this.widget = vaccineRecommendedWidget;
        this.callbacks = dpcAndVaccineAdapter;
    }

    public final void onClick(View view) {
        int i = this.action;
        DpcAndVaccineAdapter dpcAndVaccineAdapter = this.callbacks;
        VaccineRecommendedWidget vaccineRecommendedWidget = this.widget;
        VaccineAdapterModel vaccineAdapterModel = this.model;
        switch (i) {
            case 0: 
                view.setTag(vaccineAdapterModel);
                IxriLix ixriLix = IxriLix.instance;
                IxriLix.logClick(AppContainer.getContext(), "i_dont_need_it", null, vaccineRecommendedWidget, 2);
                // The tag is set and the click logged even when the adapter has no listener of
                // this kind; the null check below only skips the forwarding.
                VaccineActionClickListener vaccineActionClickListener = (VaccineActionClickListener)dpcAndVaccineAdapter.clickListener;
                if (vaccineActionClickListener != null) {
                    vaccineActionClickListener.onClick(view);
                }
                return;
            default:
                view.setTag(vaccineAdapterModel);
                IxriLix ixriLix2 = IxriLix.instance;
                IxriLix.logClick(AppContainer.getContext(), "mark_as_taken", null, vaccineRecommendedWidget, 2);
                VaccineActionClickListener vaccineActionClickListener2 = (VaccineActionClickListener)dpcAndVaccineAdapter.listener;
                if (vaccineActionClickListener2 != null) {
                    vaccineActionClickListener2.onClick(view);
                }
                return;
        }
    }
}
