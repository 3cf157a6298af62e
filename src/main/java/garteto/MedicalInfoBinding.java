/*
 * Abstract view binding that holds the views of a medical info item. Each view is assigned once in
 * the constructor and exposed as a final field for subclasses and callers. The base class receives
 * 0 as its first argument.
 */
package garteto;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.modules.medicalinfo.widget.MedicalInfoOverviewWidget;

public abstract class MedicalInfoBinding extends BaseViewHolder2 {

    public final ConstraintLayout container;
    public final View divider;
    public final AppCompatImageView icon;
    public final MedicalInfoOverviewWidget overviewPrimary;
    public final MedicalInfoOverviewWidget overviewSecondary;
    public final ThemeTextView subtitle;
    public final IxriLixTextView title;

    /**
     * Parameter order differs from field order, since divider comes before container, so call
     * sites must follow this signature rather than the field list.
     */
    public MedicalInfoBinding(final BindingComponent bindingComponent, final View view, final View divider, final ConstraintLayout container, final AppCompatImageView icon, final IxriLixTextView title, final ThemeTextView subtitle, final MedicalInfoOverviewWidget overviewPrimary, final MedicalInfoOverviewWidget overviewSecondary) {
        super(0, view, bindingComponent);
        this.divider = divider;
        this.container = container;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.overviewPrimary = overviewPrimary;
        this.overviewSecondary = overviewSecondary;
    }
}
