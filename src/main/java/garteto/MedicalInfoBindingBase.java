package garteto;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeCircleProgressBar;
import com.ixrilix.modules.medicalinfo.widget.MedicalInfoWidget;

/**
 * The medical info screen's binding base (MedicalInfoBinding3): the submit button and its bar,
 * the content root, the empty-state card, the scroll view, the progress bar, the terms text and
 * the allergy and health condition widgets. The layout binds no variables, so a binding pass
 * only clears the pending flags.
 */
public abstract class MedicalInfoBindingBase extends ViewDataBinding3 {
    public final ThemeButton submitButton;
    public final ConstraintLayout submitLayout;
    public final ConstraintLayout contentRoot;
    public final ConstraintLayout emptyInfoLayout;
    public final NestedScrollView nestedScrollView;
    public final ThemeCircleProgressBar progressBar;
    public final IxriLixTextView termsView;
    public final MedicalInfoWidget allergyWidget;
    public final MedicalInfoWidget healthConditionWidget;

    /**
     * Arguments bind by position, in MedicalInfoBinding3's order.
     */
    public MedicalInfoBindingBase(BindingComponent bindingComponent, View view, ThemeButton submitButton, ConstraintLayout submitLayout, ConstraintLayout contentRoot, ConstraintLayout emptyInfoLayout, NestedScrollView nestedScrollView, ThemeCircleProgressBar progressBar, IxriLixTextView termsView, MedicalInfoWidget allergyWidget, MedicalInfoWidget healthConditionWidget) {
        super(0, view, bindingComponent);
        this.submitButton = submitButton;
        this.submitLayout = submitLayout;
        this.contentRoot = contentRoot;
        this.emptyInfoLayout = emptyInfoLayout;
        this.nestedScrollView = nestedScrollView;
        this.progressBar = progressBar;
        this.termsView = termsView;
        this.allergyWidget = allergyWidget;
        this.healthConditionWidget = healthConditionWidget;
    }

    /** Drops the pending rebind flags. */
    public abstract void clearDirtyFlags();

    @Override
    protected final void executeBindings() {
        clearDirtyFlags();
    }
}
