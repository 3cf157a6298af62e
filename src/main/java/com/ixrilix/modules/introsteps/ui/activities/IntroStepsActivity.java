/*
 * Builds an onboarding walkthrough as a swipeable ViewPager2 of intro pages, one IntroModel per
 * page, with a TabLayout indicator tied to the pager. initViews decides which pages exist from the
 * settings state held in the lazily built settingsViewModel, then hands the finished list to
 * StepsPagerAdapter, so the list must be complete before the adapter is created. The pager field
 * is set in initViews and read later by onBackPressed, which steps back one page at a time.
 * showExperimentalWalkthrough swaps the pager area for a single-page fragment in the walkthrough
 * container.
 */
package com.ixrilix.modules.introsteps.ui.activities;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.dashboard.bean.IntroModel;

import java.util.ArrayList;

import garteto.ActivityExpViewIntroStepsBinding;
import garteto.BackStackRecord;
import garteto.BaseActivity;
import garteto.CommonUtils2;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;
import garteto.IntroStepsClickListener;
import garteto.IntroStepsFragment;
import garteto.IntroStepsViewModelProducer;
import kotlin.Lazy;
import garteto.LazyKt;
import kotlin.LazyThreadSafetyMode;
import garteto.RefreshListener;
import garteto.ResponseStatusHelper;
import garteto.SettingsRepository;
import garteto.StateHolder2;
import garteto.StepsPagerAdapter;
import com.google.android.material.tabs.TabLayoutMediator;

public final class IntroStepsActivity extends BaseActivity {
    public static final int FIRST_STEP_INDEX = 0;
    /**
     * Kotlin Lazy in SYNCHRONIZED mode, so the view model is built on the first getValue call,
     * here inside initViews, and later calls return that same instance.
     */
    public final Object settingsViewModel;
    public ViewPager2 pager;
    /**
     * Ordered page list: index 0 is always the Dashboard page and index 1 the Drug Price Check
     * page until the removal near the end of initViews.
     */
    public final ArrayList introModels;
    /**
     * Built lazily the same way as settingsViewModel, but with producer selector 1 instead of 0.
     */
    public final Object experimentViewModel;

    public IntroStepsActivity() {
        final LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        settingsViewModel = LazyKt.lazy(mode, new IntroStepsViewModelProducer(this, 0));
        experimentViewModel = LazyKt.lazy(mode, new IntroStepsViewModelProducer(this, 1));
        introModels = new ArrayList();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_exp_view_intro_steps;
    }

    @Override
    public final void initViews() {
        // The binding's pager is stored in the field so onBackPressed can reach it; until this
        // runs the field is null and onBackPressed throws.
        ViewPager2 auto = ((ActivityExpViewIntroStepsBinding) getRootBinding()).pager;
        Intrinsics.checkNotNullExpressionValue(auto, "pager");
        pager = auto;

        final IntroModel step1 = new IntroModel(R.drawable.intro_1, "Dashboard", ResponseStatusHelper.asList(new String[]{"Simple, improved user interface", "All your profile details in a compact view", "New and Customizable widgets"}));
        introModels.add(step1);

        final StateHolder2 settingsViewModel2 = (StateHolder2) ((Lazy) settingsViewModel).getValue();
        // Either a suppressed savings module or a savings calculator value of 1 picks the
        // three-bullet Drug Price Check page with image intro_2_1. Otherwise the four-bullet
        // variant adds the Savings Calculator line. A null calculator value compares false rather
        // than throwing, because equals is called on the constant.
        if (((SettingsRepository) settingsViewModel2).isSavingsModuleSuppressed() ||
                Integer.valueOf(1).equals(((SettingsRepository) settingsViewModel2).getSavingsSuppression().getSavingsCalculator())) {
            introModels.add(new IntroModel(
                    R.drawable.intro_2_1,
                    "Drug Price Check",
                    ResponseStatusHelper.asList(new String[]{
                            "New easy to use search bar",
                            "New view to help compare prices more easily",
                            "Interactive map with pricing",
                    })
            ));
        } else {
            introModels.add(new IntroModel(
                    R.drawable.intro_2,
                    "Drug Price Check",
                    ResponseStatusHelper.asList(new String[]{
                            "New easy to use search bar",
                            "New view to help compare prices more easily",
                            "Interactive map with pricing",
                            "New Savings Calculator to help you find savings opportunities",
                    })
            ));
        }

        final IntroModel step2 = new IntroModel(R.drawable.intro_3, "My Prescriptions",
                ResponseStatusHelper.asList(new String[]{"Improved interface to easily find prescriptions", "New compact view"}));
        introModels.add(step2);

        final StateHolder2 settingsViewModel3 = (StateHolder2) ((Lazy) settingsViewModel).getValue();
        // If either check reports suppression, the Savings Module page is skipped, so the list
        // holds 3 or 4 pages at this point.
        if (((SettingsRepository) settingsViewModel3).isSavingsModuleSuppressed() ||
                CommonUtils2.isSavingsModuleSuppressed((StateHolder2) ((Lazy) settingsViewModel).getValue())) {
            // we exclude the Savings Module step if the module is suppressed;
        } else {
            introModels.add(new IntroModel(R.drawable.intro_4, "Savings Module",
                    ResponseStatusHelper.asList(new String[]{"Explore pharmacy spend and identify opportunities to maximize your savings", "Check and compare your prescription drugs prices"}))
            );
        }

        final StateHolder2 settingsViewModel4 = (StateHolder2) ((Lazy) settingsViewModel).getValue();

        // we exclude the Drug Price Check step if the feature is disabled.
        Integer drugPriceCheck = ((SettingsRepository) settingsViewModel4).getFeatureSuppression().getDrugPriceCheck();
        // A null drugPriceCheck keeps the page; only the value 1 removes it.
        if (drugPriceCheck != null && drugPriceCheck == 1) {
            // Index 1 is the Drug Price Check page added above, whichever variant was chosen.
            // Example: with savings suppressed and drugPriceCheck 1, the list Dashboard, Drug
            // Price Check, My Prescriptions becomes Dashboard, My Prescriptions, two pages.
            introModels.remove(1);
        }

        // Created only after every add and remove, so the adapter sees the final page order.
        final StepsPagerAdapter adapter = new StepsPagerAdapter(this, introModels);

        final ViewPager2 pager = this.pager;

        if (pager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPager");
            throw null;
        }

        pager.setAdapter(adapter);
        final TabLayout cycleIndicator = ((ActivityExpViewIntroStepsBinding) getRootBinding()).tabLayout;
        final ViewPager2 mPager = this.pager;
        if (mPager != null) {
            // RefreshListener serves as the mediator's tab configuration strategy, and attach
            // links tab selection and page scrolling. Each button then gets an
            // IntroStepsClickListener bound to this activity with its own selector: 0 for skip, 1
            // for done, 2 for next.
            final RefreshListener callback = new RefreshListener(15, this);
            new TabLayoutMediator(cycleIndicator, mPager, callback).attach();
            ((ActivityExpViewIntroStepsBinding) getRootBinding()).skipButton.setOnClickListener(new IntroStepsClickListener(this, 0));
            ((ActivityExpViewIntroStepsBinding) getRootBinding()).doneButton.setOnClickListener(new IntroStepsClickListener(this, 1));
            ((ActivityExpViewIntroStepsBinding) getRootBinding()).nextButton.setOnClickListener(new IntroStepsClickListener(this, 2));
            setAppLabel("ONBOARDING SCREEN");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPager");
            throw null;
        }
    }

    /**
     * Shows one extra page about the experimental view outside the pager. A fragment built from a
     * single-bullet IntroModel is added to walkthrough_container. The intro layout and footer are
     * then hidden, and the walkthrough footer, container and done button are shown.
     */
    public final void showExperimentalWalkthrough() {
        final FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        final BackStackRecord fragmentTransaction = new BackStackRecord(supportFragmentManager);
        final IntroModel introModel = new IntroModel(R.drawable.intro_5, "Experimental View",
                ResponseStatusHelper.singletonList("You can switch between the new and the legacy user experience by tapping the <b>Experimental View - Toggle</b> button in the menu")
        );
        IntroStepsFragment fragment2 = new IntroStepsFragment(introModel, true);
        fragmentTransaction.doAddOp(R.id.walkthrough_container, fragment2, null, 1);
        fragmentTransaction.commit();

        ((ActivityExpViewIntroStepsBinding) getRootBinding()).introFooter.setVisibility(View.GONE);
        ((ActivityExpViewIntroStepsBinding) getRootBinding()).introLayout.setVisibility(View.GONE);
        ((ActivityExpViewIntroStepsBinding) getRootBinding()).doneButton.setVisibility(View.VISIBLE);
        ((ActivityExpViewIntroStepsBinding) getRootBinding()).walkthroughFooter.setVisibility(View.VISIBLE);
        ((ActivityExpViewIntroStepsBinding) getRootBinding()).walkthroughContainer.setVisibility(View.VISIBLE);
        setAppLabel("EXPERIMENTAL WALKTHROUGH");
    }

    @Override
    public final void onBackPressed() {
        // Back walks the pager one page left; on the first page it defers to the superclass
        // handling. Example: on page 2, back shows page 1; a second back then goes to super.
        final ViewPager2 mPager = this.pager;
        if (mPager != null) {
            if (mPager.getCurrentItem() == FIRST_STEP_INDEX) {
                super.onBackPressed();
                return;
            }
            if (mPager != null) {
                mPager.setCurrentItem(mPager.getCurrentItem() - 1);
                return;
            }
        }
        // Reached when initViews has not yet set the pager.
        Intrinsics.throwUninitializedPropertyAccessException("mPager");
        throw null;
    }

    @Override
    public final void initData() {
    }

    @Override
    public final String getToolbarTitle() {
        return null;
    }
}
