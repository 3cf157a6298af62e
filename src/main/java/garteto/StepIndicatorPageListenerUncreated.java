/*
 * Moves the self-service form's three-step indicator along when its pager reports a page index.
 * onPageScrollStateChanged records the page on the activity and refreshes the pager. It tints the
 * in-progress step icon with the theme's primary colour. Steps before the page are then marked
 * Completed, the step at the page InProgress and later steps InCompleted, and each indicator is
 * redrawn. Returning to the first page after a reset-all also clears the current form and scrolls
 * it to the top. Only type 1 has a branch.
 */
package garteto;

import android.graphics.drawable.Drawable;

import androidx.core.widget.NestedScrollView;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.document.models.StepIndicatorStatus;
import com.ixrilix.modules.document.ui.activities.SelfServiceFormActivity;
import com.ixrilix.modules.useraccount.views.activities.UserAccountActivity;

/*
 * Type 1 (SelfServiceFormActivity) of StepIndicatorPageListener's onPageScrollStateChanged, moved
 * out of it unchanged. No code in the tree creates this type, so
 * this file stays out of the build (README's list); a type moves back unchanged once something
 * creates it.
 */
public final class StepIndicatorPageListenerUncreated {
    /**
     * Any type other than 1 matches no case, so onPageScrollStateChanged then does nothing.
     */
    public final int type;
    /**
     * Type 1 casts this to SelfServiceFormActivity, so any other activity there throws
     * ClassCastException.
     */
    public final BaseActivity host;

    public StepIndicatorPageListenerUncreated(BaseActivity baseActivity, int type) {
        this.type = type;
        this.host = baseActivity;
    }

    public final void onPageScrollStateChanged(int position) {
        switch (this.type) {
            case 1: {
                SelfServiceFormActivity activity = (SelfServiceFormActivity) host;
                // position is used as a page index from 0 to 2, not as a scroll state; other
                // values still record the page and refresh the pager but leave the steps
                // unchanged.
                activity.currentPage = position;
                FormViewPager viewPager = activity.viewPager;
                viewPager.refresh();
                // themeProvider is a kotlin.Lazy, so getValue creates the provider on its first
                // use.
                int color = ((DefaultThemeProvider) ((kotlin.Lazy) activity.themeProvider).getValue()).getPrimaryColor();
                // Tints the shared in-progress step icon with the theme colour
                Drawable drawable = DrawableUtils.getDrawable(activity, R.drawable.ic_step_in_progress);
                // A missing drawable skips only the tint; the step statuses below still change.
                if (drawable != null) {
                    drawable.setTint(color);
                }
                // For example, position 1 gives step 1 Completed, step 2 InProgress and step 3
                // InCompleted.
                if (position == 0) {
                    ((SelfServiceFormsBindingBase) activity.getBinding()).includeStep1.setStatus(StepIndicatorStatus.InProgress);
                    StepIndicatorViewHolder step2 = ((SelfServiceFormsBindingBase) activity.getBinding()).includeStep2;
                    StepIndicatorStatus status = StepIndicatorStatus.InCompleted;
                    step2.setStatus(status);
                    ((SelfServiceFormsBindingBase) activity.getBinding()).includeStep3.setStatus(status);
                    // Each indicator is redrawn only after all three statuses are set, so none is
                    // drawn with a mix of old and new statuses.
                    activity.refreshStepIndicator(((SelfServiceFormsBindingBase) activity.getBinding()).includeStep1);
                    activity.refreshStepIndicator(((SelfServiceFormsBindingBase) activity.getBinding()).includeStep2);
                    activity.refreshStepIndicator(((SelfServiceFormsBindingBase) activity.getBinding()).includeStep3);
                    // The reset happens only on page 0 and only while the form state reports a
                    // reset-all; this code does not clear that flag.
                    if (activity.formState.isResetAllCalled()) {
                        ResettableForm form = activity.currentFragment;
                        if (form != null) {
                            form.resetForm();
                        }
                        // The same currentFragment is read again, now as a BindingFragment; a null
                        // fragment, binding or scroll view skips the scroll to the top.
                        BindingFragment fragment = activity.currentFragment;
                        if (fragment != null) {
                            FormStepBinding binding = (FormStepBinding) fragment.getViewBinding();
                            if (binding != null) {
                                NestedScrollView scrollView = binding.nestedScrollView;
                                if (scrollView != null) {
                                    scrollView.smoothScrollTo(0, 0);
                                }
                            }
                        }
                    }
                } else if (position == 1) {
                    ((SelfServiceFormsBindingBase) activity.getBinding()).includeStep1.setStatus(StepIndicatorStatus.Completed);
                    ((SelfServiceFormsBindingBase) activity.getBinding()).includeStep2.setStatus(StepIndicatorStatus.InProgress);
                    ((SelfServiceFormsBindingBase) activity.getBinding()).includeStep3.setStatus(StepIndicatorStatus.InCompleted);
                    activity.refreshStepIndicator(((SelfServiceFormsBindingBase) activity.getBinding()).includeStep1);
                    activity.refreshStepIndicator(((SelfServiceFormsBindingBase) activity.getBinding()).includeStep2);
                    activity.refreshStepIndicator(((SelfServiceFormsBindingBase) activity.getBinding()).includeStep3);
                } else if (position == 2) {
                    StepIndicatorViewHolder step1 = ((SelfServiceFormsBindingBase) activity.getBinding()).includeStep1;
                    StepIndicatorStatus status = StepIndicatorStatus.Completed;
                    step1.setStatus(status);
                    ((SelfServiceFormsBindingBase) activity.getBinding()).includeStep2.setStatus(status);
                    ((SelfServiceFormsBindingBase) activity.getBinding()).includeStep3.setStatus(StepIndicatorStatus.InProgress);
                    activity.refreshStepIndicator(((SelfServiceFormsBindingBase) activity.getBinding()).includeStep1);
                    activity.refreshStepIndicator(((SelfServiceFormsBindingBase) activity.getBinding()).includeStep2);
                    activity.refreshStepIndicator(((SelfServiceFormsBindingBase) activity.getBinding()).includeStep3);
                }
                return;
            }
        }
    }
}
