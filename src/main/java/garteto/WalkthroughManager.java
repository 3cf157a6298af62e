/*
 * Runs step-by-step screen walkthroughs. showWalkthrough takes a map from numbered step keys to
 * target views, drops steps whose feature is suppressed or whose view is missing, and builds one
 * showcase per remaining step with its text and highlight settings. It queues these on a new
 * OnboardingGuideManager and starts showing them. onDismiss and onStepDismissed handle the end of
 * a guide: they log the action, clear that guide's step group, run the dashboard or prescription
 * close callback and refresh some of the fragments captured during setup. finish and finishAll
 * also reset the shared static fields and clear every step group. The suppression and eligibility
 * flags are computed once, at class initialization, from two synchronized lazies.
 */
package garteto;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.view.View;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.alertsnotification.models.HelpCenterSuppression;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import kotlin.jvm.functions.Function0;

public final class WalkthroughManager implements KoinComponent {

    /**
     * Filled from the fragments list given to showWalkthrough and read when a walkthrough is
     * dismissed. onStepDismissed nulls all four of these fields.
     */
    public static FutureBenefitsTabsBinding drugPriceFragment;
    public static LocalPriceFragment dashboardFragment;
    public static MedicineChestFragment medicineChestFragment;
    public static DrawerMenuFragment hamburgerFragment;

    /**
     * Index of the step in progress. showWalkthrough queues only steps whose index is at least
     * this value, the log events report it, and finish or a Skip dismissal resets it to 0.
     */
    public static int currentStep;
    /**
     * Only ever cleared to null in this class, by finish or by a Skip dismissal.
     */
    public static ShowcaseView activeStep;
    /**
     * The walkthrough being set up or shown. showWalkthrough publishes it before building steps
     * and reads it back, and finish or a Skip dismissal sets it to null.
     */
    public static OnboardingGuideManager activeWalkthrough;

    /**
     * Typed as Object and cast to kotlin.Lazy at each use. Each resolves once, on its first
     * getValue.
     */
    public static final Object configLazy;
    public static final Object userLazy;

    /**
     * Both flags are fixed when the class is initialized, so later settings changes are not picked
     * up by this class.
     */
    public static final boolean walkthroughSuppressed;
    public static final boolean isEligible;

    static {
        // This instance is handed to both lookup lambdas and is not used for anything else here.
        WalkthroughManager manager = new WalkthroughManager();
        // SYNCHRONIZED makes each lazy compute its value only once, even if several threads read
        // it first at the same time.
        LazyMode mode = LazyMode.SYNCHRONIZED;
        configLazy = Lazies.lazy(mode, new KoinLookupLambda(manager, 19));
        userLazy = Lazies.lazy(mode, new KoinLookupLambda(manager, 20));
        // Reading the feature suppression forces configLazy to resolve during class
        // initialization. Only the value 1 suppresses, so null or 0 leave walkthroughs enabled.
        Integer walkthrough = ((SettingsRepository) getConfig()).getFeatureSuppression().getWalkthrough();
        walkthroughSuppressed = walkthrough != null && walkthrough == 1;
        Collection<?> storedUsers;
        // Eligible only when dependent access is off, and then either with the user setting off,
        // or with it on and at least one stored profile. For example, dependent off, setting on
        // and an empty profile list gives false. userLazy is resolved only on the setting-on
        // branch, because && short-circuits.
        isEligible = !((SettingsRepository) getConfig()).isDependentAccessEnabled()
                && ((SettingsRepository) getConfig()).isUserSettingEnabled()
                && (storedUsers = ((UserAccountStore) ((kotlin.Lazy) userLazy).getValue()).getProfiles()) != null
                && !storedUsers.isEmpty()
                || !((SettingsRepository) getConfig()).isDependentAccessEnabled() && !((SettingsRepository) getConfig()).isUserSettingEnabled();
    }

    /**
     * Resolves configLazy on the first call; callers cast the result to SettingsRepository.
     */
    public static StateHolder2 getConfig() {
        return (StateHolder2) ((kotlin.Lazy) configLazy).getValue();
    }

    public static Resources getAppResources() {
        Resources resources = AppContext.getApp().getResources();
        return resources;
    }

    public static void showWalkthrough(
            final AppActivity activity,
            final String screenName,
            final LinkedHashMap<Integer, View> steps,
            final List<?> fragments,
            final Function0 dashboardCallback,
            final Function0 prescriptionCallback,
            final int defaultsMask
    ) {

        // Set bits of defaultsMask replace the trailing arguments with their defaults.
        List<?> viewsWithFeatureFlag = (defaultsMask & 8) != 0 ? null : fragments;
        Function0 onDashboardWTClose = (defaultsMask & 0x10) != 0 ? new EmptyCallback(1) : dashboardCallback;
        Function0 onPrescriptionWTClose = (defaultsMask & 0x20) != 0 ? new EmptyCallback(1) : prescriptionCallback;

        // Returning here also skips the suppressed-walkthrough cleanup below.
        if (activity == null) return;

        Context context = activity.getApplicationContext();

        // With walkthroughs suppressed, finishAll still resets the shared state. Mask 14 (0x0E)
        // has neither 0x10 nor 0x20 set, so the callbacks are passed through, but with no
        // walkthrough object onStepDismissed returns before invoking them.
        if (walkthroughSuppressed) {
            finishAll(context, onDashboardWTClose, onPrescriptionWTClose, 14);
            return;
        }

        // Returns early when the holder reports screenName as fired, before any state is touched.
        if (FeatureFlagsProvider.getHolder().hasFired(screenName)) return;
        // filterSteps nulls suppressed views in the caller's map as a side effect. A zero count
        // here means every step arrived without a view.
        if (filterSteps(steps) == 0) return;

        FeatureFlagsHolder holder = FeatureFlagsProvider.getHolder();
        OnboardingGuideManager onboardingGuideManager = new OnboardingGuideManager(activity, screenName);
        onboardingGuideManager.orientationLocked = true;
        onboardingGuideManager.currentGuide = holder.guideConfig;
        // Set before the loop because the loop reads activeWalkthrough, not the local, to decide
        // where each step is queued.
        activeWalkthrough = onboardingGuideManager;

        // Wraps the single fragments list under screenName, so the loop below sees one entry. A
        // null list skips fragment capture and leaves the static fragment fields as they were.
        Map<?, ?> fragmentRegistry =
                viewsWithFeatureFlag != null
                        ? kotlin.collections.MapsKt.mapOf(new kotlin.Pair(screenName, viewsWithFeatureFlag))
                        : null;

        if (fragmentRegistry != null && !fragmentRegistry.isEmpty()) {
            for (Map.Entry<?, ?> entry : fragmentRegistry.entrySet()) {
                List<?> attahcedFragments = (List<?>) entry.getValue();
                // The instanceof chain is ordered: an object that matches an earlier empty branch
                // is not stored, even if it also matches a later type. With several objects of one
                // stored type, the last one wins.
                for (Object baseFragment : attahcedFragments) {
                    if (baseFragment == null) continue;
                    if (baseFragment instanceof DashboardFragment) {
                        // Nothing
                    } else if (baseFragment instanceof PrescriptionListFragment) {
                        // Nothing
                    } else if (baseFragment instanceof DrawerLayoutBinding) {
                        // Nothing
                    } else if (baseFragment instanceof MedicineChestFragment) {
                        medicineChestFragment = (MedicineChestFragment) baseFragment;
                    } else if (baseFragment instanceof DrugRequestHandler) {
                        // Nothing
                    } else if (baseFragment instanceof AutoRefillViewModel2) {
                        // Nothing
                    } else if (baseFragment instanceof FragmentPrescriptionListNewBinding) {
                        // Nothing
                    } else if (baseFragment instanceof ItemViewBinding) {
                        // Nothing
                    } else if (baseFragment instanceof FutureBenefitsTabsBinding) {
                        drugPriceFragment = (FutureBenefitsTabsBinding) baseFragment;
                    } else if (baseFragment instanceof LocalPriceFragment) {
                        dashboardFragment = (LocalPriceFragment) baseFragment;
                    } else if (baseFragment instanceof DrawerMenuFragment) {
                        hamburgerFragment = (DrawerMenuFragment) baseFragment;
                    }
                }
            }
        }


        // Counted again because the first filterSteps call nulled suppressed views without
        // subtracting them. This pass sees those nulls, so 4 views with step 2 ineligible give 3.
        // size feeds the page label and the last-step test.
        int size = filterSteps(steps);
        int i = 0;

        // TreeMap orders steps by ascending key, so keys inserted as 3, 1, 2 are shown as 1, 2, 3.
        // Steps with a null view are skipped without advancing i.
        for (Map.Entry<Integer, View> next : new TreeMap<>(steps).entrySet()) {
            Integer stepKey = next.getKey();
            View stepTarget = next.getValue();
            if (stepTarget == null) continue;

            ShowcaseView.Builder showcaseView = new ShowcaseView.Builder(activity, stepKey);
            ShowcaseView showcaseStep = showcaseView.view;
            ShowcaseView.applyTargetView(showcaseStep, stepTarget);

            ShowcaseView.ViewTarget location = new ShowcaseView.ViewTarget(stepTarget);

            showcaseStep.positionForTarget(activity, location);

            ++i;

            // The page label counts only the steps that are shown: the second non-null step of
            // three reads "2/3".
            String string = i + "/" + size;

            showcaseStep.setPageNo(string);

            // Keys 1, 54, 31, 22, 23 and 24 reset the builder, set a radius from a dimension
            // resource and use option 1. The other keys use option 2, and some of them also apply
            // pending settings or rectangle margins. Unknown keys get no text or options here but
            // are still queued.
            switch (stepKey) {
                case 1 -> {
                    showcaseView.resetSettings();
                    // getDimension returns pixels as a float and the cast truncates, so 24.75 px
                    // becomes 24.
                    showcaseView.applyIntSetting((int) WalkthroughManager.getAppResources().getDimension(R.dimen.walk_through_highlight_circle_small_radius));
                    showcaseView.applyIntOption(1);
                    string = WalkthroughManager.getAppResources().getString(R.string.walk_view_dashboard_hamburger);
                    showcaseView.applyStringSetting(string);
                }
                case 2 -> {
                    showcaseView.applyIntOption(2);
                    // Passes a left rectangle margin of 100 for this step, against 20 for key 71.
                    ShowcaseView.applyRectLMargin(showcaseStep, 100.0F);
                    string = WalkthroughManager.getAppResources().getString(R.string.walk_view_dashboard_dependent_drop_down);
                    showcaseView.applyStringSetting(string);
                }
                case 3 -> {
                    showcaseView.applyIntOption(2);
                    string = WalkthroughManager.getAppResources().getString(R.string.walk_view_dashboard_prescription_cta);
                    showcaseView.applyStringSetting(string);
                }
                case 4 -> {
                    showcaseView.applyIntOption(2);
                    string = WalkthroughManager.getAppResources().getString(R.string.walk_view_dashboard_bottom_navigation);
                    showcaseView.applyStringSetting(string);
                }
                case 5 -> {
                    showcaseView.applyIntOption(2);
                    string = WalkthroughManager.getAppResources().getString(R.string.walk_view_dashboard_prescription_menu);
                    showcaseView.applyStringSetting(string);
                }

                case 51 -> {
                    showcaseView.applyIntOption(2);
                    showcaseView.applyPendingSettings();
                    string = WalkthroughManager.getAppResources().getString(R.string.walk_view_prescriptionlist_tab);
                    showcaseView.applyStringSetting(string);
                }
                case 52 -> {
                    showcaseView.applyIntOption(2);
                    showcaseView.applyPendingSettings();
                    string = WalkthroughManager.getAppResources().getString(R.string.walk_view_prescriptionlist_request_prescription);
                    showcaseView.applyStringSetting(string);
                }
                case 53 -> {
                    string = WalkthroughManager.getAppResources().getString(R.string.walk_view_prescriptionlist_add_to_cart);
                    showcaseView.applyStringSetting(string);
                    showcaseView.applyIntOption(2);
                }
                case 54 -> {
                    showcaseView.resetSettings();
                    showcaseView.applyIntSetting((int) WalkthroughManager.getAppResources().getDimension(R.dimen.walk_through_highlight_circle_very_small_radius));
                    showcaseView.applyIntOption(1);
                    string = WalkthroughManager.getAppResources().getString(R.string.walk_view_prescriptionlist_cart_list);
                    showcaseView.applyStringSetting(string);
                }
                case 55 -> {
                    string = WalkthroughManager.getAppResources().getString(R.string.walk_view_prescriptionlist_activerx_label);
                    showcaseView.applyStringSetting(string);
                    showcaseView.applyIntOption(2);
                }
                case 56 -> {
                    string = WalkthroughManager.getAppResources().getString(R.string.walk_view_prescriptionlist_inactiverx_lable);
                    showcaseView.applyStringSetting(string);
                    showcaseView.applyIntOption(2);
                }
                case 31 -> {
                    string = WalkthroughManager.getAppResources().getString(R.string.walk_view_mc_fab);
                    showcaseView.resetSettings();
                    showcaseView.applyIntSetting((int) WalkthroughManager.getAppResources().getDimension(R.dimen.walk_through_highlight_circle_radius));
                    showcaseView.applyIntOption(1);
                    showcaseView.applyStringSetting(string);
                }
                case 32 -> {
                    showcaseView.applyIntOption(2);
                    string = WalkthroughManager.getAppResources().getString(R.string.walk_view_mc_setting_strip);
                    showcaseView.applyStringSetting(string);
                }
                case 33 -> {
                    showcaseView.applyIntOption(2);
                    string = WalkthroughManager.getAppResources().getString(R.string.walk_view_mc_calendar_widget);
                    showcaseView.applyStringSetting(string);
                }

                case 22 -> {
                    string = WalkthroughManager.getAppResources().getString(R.string.walk_view_pl_list_map_toggle);
                    showcaseView.resetSettings();
                    showcaseView.applyIntSetting((int) WalkthroughManager.getAppResources().getDimension(R.dimen.walk_through_highlight_circle_radius));
                    showcaseView.applyIntOption(1);
                    showcaseView.applyStringSetting(string);
                }
                case 21 -> {
                    showcaseView.applyIntOption(2);
                    string = WalkthroughManager.getAppResources().getString(R.string.walk_view_pl_pharmacy_search);
                    showcaseView.applyStringSetting(string);
                }
                case 23 -> {
                    string = WalkthroughManager.getAppResources().getString(R.string.walk_view_pl_filter);
                    showcaseView.resetSettings();
                    showcaseView.applyIntSetting((int) WalkthroughManager.getAppResources().getDimension(R.dimen.walk_through_highlight_circle_radius));
                    showcaseView.applyIntOption(1);
                    showcaseView.applyStringSetting(string);
                }
                case 24 -> {
                    string = WalkthroughManager.getAppResources().getString(R.string.walk_view_pl_my_pharmacy);
                    showcaseView.applyStringSetting(string);
                    showcaseView.resetSettings();
                    showcaseView.applyIntSetting((int) WalkthroughManager.getAppResources().getDimension(R.dimen.walk_through_highlight_circle_small_radius));
                    showcaseView.applyIntOption(1);
                }
                case 76 -> {
                    showcaseView.applyIntOption(2);
                    showcaseView.applyPendingSettings();
                    string = WalkthroughManager.getAppResources().getString(R.string.walk_view_recommended_tab);
                    showcaseView.applyStringSetting(string);
                }
                case 77 -> {
                    showcaseView.applyIntOption(2);
                    showcaseView.applyPendingSettings();
                    string = WalkthroughManager.getAppResources().getString(R.string.walk_view_past_recommendations_tab);
                    showcaseView.applyStringSetting(string);
                }
                // Key 71 is the only step that sets all four rectangle margins, with 20 as the
                // left one.
                case 71 -> {
                    ShowcaseView.applyRectTMargin(showcaseStep);
                    ShowcaseView.applyRectRMargin(showcaseStep);
                    ShowcaseView.applyRectBMargin(showcaseStep);
                    ShowcaseView.applyRectLMargin(showcaseStep, 20.0F);
                    showcaseView.applyIntOption(2);
                    string = WalkthroughManager.getAppResources().getString(R.string.walk_view_dpc_revamp_view_more_about_this_drug);
                    showcaseView.applyStringSetting(string);
                }
                case 73 -> {
                    showcaseView.applyIntOption(2);
                    string = WalkthroughManager.getAppResources().getString(R.string.walk_view_dpc_revamp_pharmacy_filter);
                    showcaseView.applyStringSetting(string);
                }
                case 74 -> {
                    showcaseView.applyIntOption(2);
                    string = WalkthroughManager.getAppResources().getString(R.string.walk_view_dpc_revamp_quantity_days_supply);
                    showcaseView.applyStringSetting(string);
                }
                case 75 -> {
                    showcaseView.applyIntOption(2);
                    string = WalkthroughManager.getAppResources().getString(R.string.walk_view_dpc_revamp_filter_container);
                    showcaseView.applyStringSetting(string);
                }
                case 72 -> {
                    showcaseView.applyIntOption(2);
                    string = WalkthroughManager.getAppResources().getString(R.string.walk_view_dpc_revamp_my_savings);
                    showcaseView.applyStringSetting(string);
                }
                case 41 -> {
                    showcaseView.applyIntOption(2);
                    showcaseView.applyPendingSettings();
                    // The profile text is read through WalkthroughHelper's lazy, not this class's
                    // userLazy: isMid picks the _mid string and otherwise the _mi string is used.
                    string = WalkthroughManager.getAppResources().getString(
                            ((UserAccountStore) ((kotlin.Lazy) WalkthroughHelper.userStoreLazy).getValue()).isMid()
                                    ? R.string.walk_view_manageprofile_userinfo_mid
                                    : R.string.walk_view_manageprofile_userinfo_mi
                    );
                    showcaseView.applyStringSetting(string);
                }
                case 14 -> {
                    string = WalkthroughManager.getAppResources().getString(R.string.walk_view_hamburger_send_feedback);
                    showcaseView.applyStringSetting(string);
                    showcaseView.applyIntOption(2);
                    showcaseView.applyPendingSettings();
                }
                case 13 -> {
                    string = WalkthroughManager.getAppResources().getString(R.string.walk_view_hamburger_help_center);
                    showcaseView.applyStringSetting(string);
                    showcaseView.applyIntOption(2);
                    showcaseView.applyPendingSettings();
                }
                case 12 -> {
                    showcaseView.applyIntOption(2);
                    showcaseView.applyPendingSettings();
                    string = WalkthroughManager.getAppResources().getString(R.string.walk_view_hamburger_id_card);
                    showcaseView.applyStringSetting(string);
                }
                case 11 -> {
                    showcaseView.applyIntOption(2);
                    showcaseView.applyPendingSettings();
                    string = WalkthroughManager.getAppResources().getString(R.string.walk_view_hamburger_mange_profile);
                    showcaseView.applyStringSetting(string);
                }
                default -> {
                }
            }

            // True only for the step whose running count reaches size, such as the third shown
            // step of 3. It is handed to that step's callback.
            boolean isLastStep = i == size;

            OnboardingGuideManager walkthrough = activeWalkthrough;
            int tagIndex = WalkthroughHelper.getStepIndex(showcaseStep);

            // Steps whose index is below currentStep are built but never queued. With currentStep
            // at 0, any non-negative index passes.
            if (tagIndex >= currentStep) {
                if (walkthrough != null) {

                    // A null guide config leaves the showcase's own config in place.
                    TextLayoutParams currentGuide = walkthrough.currentGuide;

                    if (currentGuide != null) {
                        showcaseStep.setConfig(currentGuide);
                    }

                    // Every queued step gets the skip control made visible and the got_it string
                    // as its dismiss text.
                    showcaseStep.setSkipGuideVisibility(View.VISIBLE);
                    showcaseStep.setDismissText(walkthrough.activity.getString(R.string.got_it));
                    // The tracker listener is removed and a WalkthroughStepCallback is added in
                    // its place. The callback carries the step key, both close callbacks and the
                    // last-step flag.
                    showcaseStep.listeners.remove(showcaseStep.tracker);
                    walkthrough.guideQueue.add(showcaseStep);

                    WalkthroughStepCallback walkthroughCallback = new WalkthroughStepCallback(walkthrough, activity, stepKey, onDashboardWTClose, onPrescriptionWTClose, isLastStep);
                    showcaseStep.listeners.add(walkthroughCallback);
                }
            }
        }

        OnboardingGuideManager walkthrough = activeWalkthrough;

        if (!walkthrough.guideQueue.isEmpty()) {
            ShowcaseView peek = walkthrough.guideQueue.peek();

            // The head step gets an OrientationLockListener only when the guide is not
            // orientation-locked; onDismiss restores orientation under the same condition.
            if (!walkthrough.orientationLocked) {
                OrientationLockListener orientationListener = new OrientationLockListener(0, walkthrough);
                peek.listeners.add(orientationListener);
            }

            // Starts showing from the head of the queue. An empty queue, for example when every
            // step is below currentStep, shows nothing and leaves activeWalkthrough set.
            walkthrough.showNextGuide();
        }
    }

    /**
     * @param context                 Context.
     * @param walkthrough             WalkThrough
     * @param action                  Action
     * @param stepKey                 Step key.
     * @param onDashboardWTClose      Dashboard walkthrough callback.
     * @param onPrescriptionWTClose   Prescription list walkthrough callback.
     */
    public static void finish(
            Context context,
            OnboardingGuideManager walkthrough,
            String action,
            Integer stepKey,
            Function0 onDashboardWTClose,
            Function0 onPrescriptionWTClose
    ) {
        // onStepDismissed runs first, while currentStep and the fragment fields still hold their
        // values, because its logging reads currentStep and its guide handling reads the
        // fragments.
        onStepDismissed(walkthrough, action, stepKey, onDashboardWTClose, onPrescriptionWTClose);
        activeStep = null;
        activeWalkthrough = null;
        currentStep = 0;
        // Unlike onStepDismissed, which clears only the ended guide's group, this clears every
        // group listed, whichever guide was active.
        FeatureFlagsHolder holder = FeatureFlagsProvider.getHolder();
        holder.clearDashboardSteps();
        holder.clearHamburgerSteps();
        holder.clearDrugPriceCheck();
        holder.clearPharmacyLocatorSteps();
        holder.clearManageProfileSteps();
        holder.clearPrescriptionSteps();
        holder.clearMedicineChestSteps();
        holder.clearVaccineSteps();
    }

    public static void finishAll(Context context, Function0 onDashboardWTClose, Function0 onPrescriptionWTClose, int flags)
    {
        // Uses the same 0x10/0x20 mask bits as showWalkthrough. With walkthrough and stepKey null,
        // onStepDismissed returns at once, so this only resets state and clears the step groups,
        // with no logging and no callbacks.
        finish(context, null, "SkipAll", null,
                (flags & 0x10) != 0 ? new EmptyCallback(1) : onDashboardWTClose,
                (flags & 0x20) != 0 ? new EmptyCallback(1) : onPrescriptionWTClose);
    }

    public static void onStepDismissed(
            OnboardingGuideManager walk,
            String action,
            Integer stepKey,
            Function0 onDashboardWTClose,
            Function0 onPrescriptionWTClose
    ) {

        // A null walkthrough returns before the fragment fields are nulled at the end, so they
        // keep their values.
        if (walk == null) return;

        // Any action other than "Skip" or "SkipAll" is logged with the got_it pattern; currentStep
        // is passed as the step number for each pattern.
        if (action.equals("Skip")) {
            UtilityFactory.logEvent(walk, currentStep, "%s_step%d_skip");
        } else if (action.equals("SkipAll")) {
            UtilityFactory.logEvent(walk, currentStep, "%s_step%d_skip_all");
        } else {
            UtilityFactory.logEvent(walk, currentStep, "%s_step%d_got_it");
        }

        String guideKey = walk.guideKey;

        // Only the prescription and dashboard guides invoke a close callback, so that callback
        // must be non-null when its guide ends. Unmatched keys fall through to nulling the
        // fragment fields.
        if (guideKey != null) {
            switch (guideKey) {
                case "PRESCRIPTION" -> {
                    FeatureFlagsProvider.getHolder().clearPrescriptionSteps();
                    onPrescriptionWTClose.invoke();
                }
                case "DASHBOARD" -> {
                    FeatureFlagsProvider.getHolder().clearDashboardSteps();
                    onDashboardWTClose.invoke();
                }
                // Both drug price check variants clear both step groups, whichever of the two
                // ended.
                case "DRUG PRICE CHECK" -> {
                    FeatureFlagsProvider.getHolder().clearDrugPriceCheck();
                    FeatureFlagsProvider.getHolder().clearDrugPriceCheckRevamp();
                }
                case "DRUG PRICE CHECK REVAMP" -> {
                    FeatureFlagsProvider.getHolder().clearDrugPriceCheck();
                    FeatureFlagsProvider.getHolder().clearDrugPriceCheckRevamp();
                    // Only the revamp guide uses the captured local price fragment, which
                    // showWalkthrough stored from the fragments list.
                    BaseFragment dashboardFragment = WalkthroughManager.dashboardFragment;

                    if (dashboardFragment != null) {
                        // The local price screen sits in the drug price tabs (DrugRequestHandler);
                        // the pattern match yields null when its parent is not one, which skips
                        // this step.
                        DrugRequestHandler drugRequestHandler = dashboardFragment.getParentFragment() instanceof DrugRequestHandler dq ? dq : null;

                        if (drugRequestHandler != null) {
                            FutureBenefitsTabsBinding drugPriceCheckRevampInterface = drugRequestHandler.getBinding();
                            if (drugPriceCheckRevampInterface != null) {
                                drugPriceCheckRevampInterface.setFlag(Boolean.FALSE);
                            }
                        }

                        // The parent fragment is looked up again, so the flag is turned off
                        // before the refresh runs.
                        drugRequestHandler = dashboardFragment.getParentFragment() instanceof DrugRequestHandler dq ? dq : null;

                        if (drugRequestHandler != null) {
                            FutureBenefitsTabsBinding drugPriceCheckRevampInterface = drugRequestHandler.getBinding();
                            if (drugPriceCheckRevampInterface != null) {
                                drugPriceCheckRevampInterface.refresh();
                            }
                        }
                    }
                }
                case "MANAGE_PROFILE" -> {
                    FeatureFlagsProvider.getHolder().clearManageProfileSteps();
                }
                case "HAMBURGER MENU" -> {
                    FeatureFlagsProvider.getHolder().clearHamburgerSteps();
                    DrawerMenuFragment hamMenuFragment = hamburgerFragment;

                    if (hamMenuFragment != null) {
                        // The binding is dereferenced without a null check, so the drawer's view
                        // must still exist when this guide ends.
                        DrugAttributesViewHolder binding = hamMenuFragment.getBinding();
                        // Scrolls the menu list back to position 0 with offset 0 over 100 ms, then
                        // reloads the drawer.
                        binding.attributeList.smoothScrollToPositionFromTop(0, 0, 100);
                        hamMenuFragment.launchDrawerLoad();
                    }
                }
                case "MEDICINE_CHEST" -> {
                    FeatureFlagsProvider.getHolder().clearMedicineChestSteps();
                    MedicineChestFragment medicineChestFragment = WalkthroughManager.medicineChestFragment;
                    if (medicineChestFragment != null) {
                        // The binding is used without a null check, so the fragment's view must
                        // exist. Data is then reloaded with true and tourShown is cleared.
                        FragmentCalendarMcBinding chestList = medicineChestFragment.getBinding();
                        chestList.calendar.reload();
                        medicineChestFragment.loadData(true);
                        medicineChestFragment.tourShown = false;
                    }
                }
                case "PHARMACY LOCATOR LIST" -> {
                    FeatureFlagsProvider.getHolder().clearPharmacyLocatorSteps();
                }
                case "VACCINE" -> {
                    FeatureFlagsProvider.getHolder().clearVaccineSteps();
                }
                default -> {
                }
            }
        }

        drugPriceFragment = null;
        hamburgerFragment = null;
        dashboardFragment = null;
        medicineChestFragment = null;
    }

    /**
     * @param wt                      WalkThrough
     * @param showcase                Tag view
     * @param action                  Action
     * @param context                 Context.
     * @param stepKey                 Step key.
     * @param onDashboardWTClose      Dashboard walkthrough callback.
     * @param onPrescriptionWTClose   Prescription list walkthrough callback.
     */
    public static void onDismiss(OnboardingGuideManager wt, ShowcaseView showcase,
                                 String action, Context context, Integer stepKey,
                                 Function0 onDashboardWTClose,
                                 Function0 onPrescriptionWTClose) {

        // The showcase is dismissed for every action, before any walkthrough bookkeeping.
        showcase.dismiss();
        if (wt != null) {
            // Restores free rotation only when the guide was not orientation-locked, matching the
            // case in which showWalkthrough adds its listener.
            if (!wt.orientationLocked) {
                wt.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
            // Records the guide under "has_fired_" plus its key, for example
            // "has_fired_DASHBOARD"; apply writes to disk asynchronously.
            if (wt.persistFired) {
                String guideKey = wt.guideKey;
                SharedPreferences.Editor editor = (SharedPreferences.Editor) ((kotlin.Lazy) wt.prefsEditor).getValue();
                editor.putBoolean("has_fired_".concat(guideKey), true).apply();
            }
            // Clearing the queue drops any remaining steps of this guide, whatever the action.
            wt.guideQueue.clear();
        }

        // Skip ends only this guide: it runs the guide handling and resets the shared fields but
        // leaves the other step groups. SkipAll goes through finish, which also clears every
        // group. Any other action does nothing more here.
        if (action.equals("Skip")) {
            onStepDismissed(wt, action, stepKey, onDashboardWTClose, onPrescriptionWTClose);
            activeStep = null;
            activeWalkthrough = null;
            currentStep = 0;
        } else if (action.equals("SkipAll")) {
            finish(context, wt, action, stepKey, onDashboardWTClose, onPrescriptionWTClose);
        }
    }

    // Clears the views of suppressed steps and returns the number of steps that still have a view.
    public static int filterSteps(final LinkedHashMap<Integer, View> steps) {
        // Starts from the full entry count and subtracts one for each entry whose view was already
        // null.
        int size = steps.size();

        for (Map.Entry<Integer, View> stepEntry : steps.entrySet()) {
            int key = stepEntry.getKey();
            View view = stepEntry.getValue();

            // Each case nulls the step's view when its feature is suppressed by the value 1. Key 2
            // is nulled when the user is not eligible, and keys 3 and 52 to 54 when the user store
            // reports isMi.
            switch (key) {
                case 2 -> {
                    if (!isEligible) {
                        steps.put(key, null);
                    }
                }

                case 3, 52, 53, 54 -> {
                    if (((UserAccountStore) ((kotlin.Lazy) userLazy).getValue()).isMi()) { // MI
                        steps.put(key, null);
                    }
                }

                case 14 -> {
                    Integer feedback = ((SettingsRepository) getConfig()).getFeatureSuppression().getFeedbackForm();
                    if (feedback != null && feedback == 1) {
                        steps.put(key, null);
                    }
                }

                case 13 -> {
                    HelpCenterSuppression helpCenterSuppression = ((SettingsRepository) getConfig()).getHelpCenterSuppression();
                    // A null suppression object or a null help center value keeps the step.
                    if (helpCenterSuppression != null && helpCenterSuppression.getHelpCenter() != null && 1 == helpCenterSuppression.getHelpCenter()) {
                        steps.put(key, null);
                    }
                }

                case 12 -> {
                    int feedback = ((SettingsRepository) getConfig()).getFeatureSuppression().getIDcard();
                    if (feedback == 1) {
                        steps.put(key, null);
                    }
                }

                case 11 -> {
                    Integer feedback = ((SettingsRepository) getConfig()).getFeatureSuppression().getProfile();
                    if (feedback != null && feedback == 1) {
                        steps.put(key, null);
                    }
                }

                default -> {
                }
            }

            // view was read before any put above, so a step nulled in this pass is still counted
            // now and drops out of the count only on the next call.
            if (view == null) {
                --size;
            }
        }

        return size;
    }

    /**
     * The Koin is the global default one; the static block builds both lazies with
     * an instance of this class.
     */
    @Override
    public final org.koin.core.Koin getKoin() {
        return KoinHolder.get();
    }

}
