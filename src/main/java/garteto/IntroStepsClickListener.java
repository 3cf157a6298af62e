package garteto;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.ixrilix.modules.introsteps.ui.activities.IntroStepsActivity;

/**
 * Footer buttons of the intro steps: kind 0 skip, 1 done, 2 next. Skip, and next on the last
 * page, go on to the experimental view walkthrough; done closes the screen.
 */
public final class IntroStepsClickListener implements View.OnClickListener {
    public final IntroStepsActivity activity;
    public final int kind;

    public IntroStepsClickListener(IntroStepsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.showExperimentalWalkthrough();
                return;
            case 1:
                this.activity.finish();
                return;
            default: {
                ViewPager2 pager = this.activity.pager;
                // The pager's pages are the intro models; past the last one comes the walkthrough.
                if (pager != null && pager.getCurrentItem() < this.activity.introModels.size() - 1) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                } else {
                    this.activity.showExperimentalWalkthrough();
                }
            }
        }
    }
}
