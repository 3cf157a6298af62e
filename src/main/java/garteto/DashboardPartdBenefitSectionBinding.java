package garteto;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixrilix.common.component.theme.ThemeTextView;

/**
 * Binding base of dashboard_partd_benefit_overview_m3p_enroll_type: the M3P enrollment line with
 * its info button. The label variable is the text shown (the Part D heading or the member's
 * enrollment status); MoreInfoBinding binds it under its own member names.
 */
public abstract class DashboardPartdBenefitSectionBinding extends ViewDataBinding {
    public final ImageView infoButton;
    public final RelativeLayout container;
    public final ThemeTextView labelView;
    public String label;

    protected DashboardPartdBenefitSectionBinding(BindingComponent component, View view, ImageView infoButton,
                                                  RelativeLayout container, ThemeTextView labelView) {
        super(0, view, component);
        this.infoButton = infoButton;
        this.container = container;
        this.labelView = labelView;
    }

    public abstract void setLabel(String label);

    /** The label, as the Part D overview sets its heading. */
    public void setHeading(String heading) {
        setLabel(heading);
    }

    /** The label, as the benefit highlights screen sets the enrollment status. */
    public void setEnrollmentStatus(String status) {
        setLabel(status);
    }

    public abstract void applyBindings();

    public abstract boolean hasPendingChanges();

    public abstract void invalidateAllBindings();

    public abstract boolean onObservableChanged(int localFieldId, int fieldId, Object object);

    public void notifyFieldChanged(int fieldId) {
        notifyPropertyChanged(fieldId);
    }

    @Override
    protected void executeBindings() {
        applyBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        return hasPendingChanges();
    }

    @Override
    public void invalidateAll() {
        invalidateAllBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return onObservableChanged(localFieldId, fieldId, object);
    }
}
