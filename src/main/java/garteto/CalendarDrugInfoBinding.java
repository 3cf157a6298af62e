/*
 * Holds the dose card's views as final fields so callers reach them by name. Finding the views and
 * binding the drug both happen in the subclass, which passes each found view into the constructor.
 */
package garteto;

import android.view.View;
import android.widget.TextView;

import com.ixrilix.modules.medicinechest.views.component.MCOptionField;

/**
 * Binding of R.layout.component_mc_calender_drug_info (MCCalendarDrugInfo's dose card): its
 * active, calendar and schedule sections, the drug line, the time and its label, and the take,
 * skip, reschedule and manage options. CalendarDrugInfoBindingImpl fills it.
 */
public abstract class CalendarDrugInfoBinding extends ViewDataBinding {
    public final View activeInfoView;
    public final View calendarInfoView;
    public final View scheduleInfoView;
    public final TextView drugInfoView;
    public final TextView timeLabelView;
    public final TextView timeView;
    public final MCOptionField takeField;
    public final MCOptionField skipField;
    public final MCOptionField rescheduleField;
    public final MCOptionField manageField;

    /**
     * The arguments are positional: the subclass passes its mapped views in the same order as
     * these parameters, so reordering either side would pair a view with the wrong field.
     */
    public CalendarDrugInfoBinding(Object bindingComponent, View root, View activeInfoView, View calendarInfoView,
            View scheduleInfoView, TextView drugInfoView, TextView timeLabelView, TextView timeView,
            MCOptionField takeField, MCOptionField skipField, MCOptionField rescheduleField, MCOptionField manageField) {
        // Zero local fields means the card observes no observable objects, so field changes never
        // reach it.
        super(0, root, bindingComponent);
        this.activeInfoView = activeInfoView;
        this.calendarInfoView = calendarInfoView;
        this.scheduleInfoView = scheduleInfoView;
        this.drugInfoView = drugInfoView;
        this.timeLabelView = timeLabelView;
        this.timeView = timeView;
        this.takeField = takeField;
        this.skipField = skipField;
        this.rescheduleField = rescheduleField;
        this.manageField = manageField;
    }
}
