/*
 * Keeps the intro steps screen's pager, tabs, buttons and containers, plus one dirty flag. The
 * constructor finds each view and then invalidates, which sets the flag and requests a rebind.
 * executeBindings clears the flag without writing to any view, and hasPendingBindings reports
 * whether it is set.
 */
package garteto;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.activity_exp_view_intro_steps. Each view is found by its id; the layout binds no
 * variables.
 */
public class ActivityExpViewIntroStepsBinding extends ViewDataBinding {
    public final ViewPager2 pager;
    public final TabLayout tabLayout;
    public final View skipButton;
    public final View doneButton;
    public final View nextButton;
    public final View introFooter;
    public final View introLayout;
    public final View walkthroughFooter;
    public final View walkthroughContainer;
    /**
     * Only 1 (pending) or 0 (bound) is ever stored; each access takes this object's lock, so
     * readers on another thread see a whole, current value.
     */
    public long dirtyFlags;

    public ActivityExpViewIntroStepsBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        // A view id missing from the root leaves its field null, because findViewById returns null
        // then.
        this.pager = root.findViewById(R.id.pager);
        this.tabLayout = root.findViewById(R.id.tab_layout);
        this.skipButton = root.findViewById(R.id.skip_button);
        this.doneButton = root.findViewById(R.id.done_button);
        this.nextButton = root.findViewById(R.id.next_button);
        this.introFooter = root.findViewById(R.id.intro_footer);
        this.introLayout = root.findViewById(R.id.intro_layout);
        this.walkthroughFooter = root.findViewById(R.id.walkthrough_footer);
        this.walkthroughContainer = root.findViewById(R.id.walkthrough_container);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        // Runs after the fields are filled, so the first bind is already pending when the
        // constructor returns.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // After invalidateAll this compares 1 != 0 and is true; after executeBindings it
            // compares 0 != 0 and is false.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
