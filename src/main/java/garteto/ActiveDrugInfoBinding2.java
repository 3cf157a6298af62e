package garteto;

import android.view.View;
import android.widget.TextView;

import com.ixrilix.modules.medicinechest.views.component.MCOptionField;
import com.ixrilix.modules.medicinechest.views.component.MCSpecificDayField;

/**
 * Binding of R.layout.component_mc_active_drug_info (MCActiveDrugInfo's card): its header and
 * footer, the drug name, the manage option, the schedule label and times, the specific days and
 * the pills-left line. ActiveDrugInfoBindingImpl fills it.
 */
public abstract class ActiveDrugInfoBinding2 extends ViewDataBinding {
    public final View activeHeaderView;
    public final View activeFooterView;
    public final TextView drugNameView;
    public final MCOptionField manageField;
    public final TextView scheduleLabelView;
    public final TextView scheduleTimeView;
    public final MCSpecificDayField specificDayField;
    public final TextView pillLeftView;

    public ActiveDrugInfoBinding2(Object bindingComponent, View root, View activeHeaderView, View activeFooterView,
            TextView drugNameView, MCOptionField manageField, TextView scheduleLabelView, TextView scheduleTimeView,
            MCSpecificDayField specificDayField, TextView pillLeftView) {
        super(0, root, bindingComponent);
        this.activeHeaderView = activeHeaderView;
        this.activeFooterView = activeFooterView;
        this.drugNameView = drugNameView;
        this.manageField = manageField;
        this.scheduleLabelView = scheduleLabelView;
        this.scheduleTimeView = scheduleTimeView;
        this.specificDayField = specificDayField;
        this.pillLeftView = pillLeftView;
    }
}
