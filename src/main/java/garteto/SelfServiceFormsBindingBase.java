package garteto;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

/**
 * The views of R.layout.activity_self_service_form. SelfServiceFormsBinding maps the layout and
 * passes the step bar, its three step indicators and the pager. SelfServiceFormActivity reads the
 * indicators and the pager under its own names.
 */
public abstract class SelfServiceFormsBindingBase extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final StepIndicatorViewHolder stepIndicator1;
    public final StepIndicatorViewHolder stepIndicator2;
    public final StepIndicatorViewHolder stepIndicator3;
    public final ViewPager viewPager;
    // The same views, under the names SelfServiceFormActivity reads them by.
    public final StepIndicatorViewHolder includeStep1;
    public final StepIndicatorViewHolder includeStep2;
    public final StepIndicatorViewHolder includeStep3;
    public final ViewPager selfServiceFormsViewpager;

    protected SelfServiceFormsBindingBase(Object bindingComponent, View root, ConstraintLayout rootLayout,
            StepIndicatorViewHolder stepIndicator1, StepIndicatorViewHolder stepIndicator2,
            StepIndicatorViewHolder stepIndicator3, ViewPager viewPager) {
        // Fields 0 to 2: the form step, the form title and the step indicators.
        super(bindingComponent, root, 3);
        this.rootLayout = rootLayout;
        this.stepIndicator1 = stepIndicator1;
        this.stepIndicator2 = stepIndicator2;
        this.stepIndicator3 = stepIndicator3;
        this.viewPager = viewPager;
        this.includeStep1 = stepIndicator1;
        this.includeStep2 = stepIndicator2;
        this.includeStep3 = stepIndicator3;
        this.selfServiceFormsViewpager = viewPager;
    }
}
