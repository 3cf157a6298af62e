/*
 * Shows and toggles auto-refill for one prescription. setupViews reads the selected prescription,
 * its position and the fromPrescriptionDetail flag from the fragment arguments, then calls
 * bindPrescription. bindPrescription asks RefillStatusUtils for a display state and shows the
 * switch, a no-auto-refill note or nothing. When an activity result arrives, onActivityResult
 * either sends the flipped auto-refill state to the auto-refill view model with an
 * AutoRefillUpdateCallback, or rebinds the unchanged prescription after a cancel. View models come
 * from lazy delegates built in the constructor and are created on first read.
 */
package garteto;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import com.ixrilix.IxriLix;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeSwitchCompat;
import com.ixrilix.cpp.R;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

public final class AutoRefillFragment extends BaseFragment {
    /**
     * Lazy delegates are held as Object and cast to kotlin.Lazy at each read; getValue() creates
     * the view model on first use.
     */
    public final Object autoRefillViewModel$delegate;
    public final SuspendFunction2 callBack;
    public boolean fromPrescriptionDetail;
    public boolean isEditable;
    public final Object pendingLazy$delegate;
    public final Object prescriptionViewModel$delegate;
    public final Object pharmacyResources$delegate;
    /**
     * Position of the prescription in the caller's list; -1 until setupViews reads it, then handed
     * to bindPrescription and, through it, to the toggle listener.
     */
    public int selectedPosition;
    public Prescription2 selectedPrescription;
    public final Object userResources$delegate;

    public AutoRefillFragment(AutoRefillCallBack callBack) {
        this.callBack = callBack;
        LazyValueProvider2 autoRefillerInit = new LazyValueProvider2(AutoRefillFragment.this, 1);
        AutoRefillFragment autoRefillFragment = AutoRefillFragment.this;
        // The four view-model delegates use Kotlin's LazyThreadSafetyMode.NONE, which adds no
        // locking, so they must first be read from one thread; pendingLazy below uses SYNCHRONIZED
        // instead.
        this.autoRefillViewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(autoRefillFragment, autoRefillerInit, 2));
        LazyValueProvider2 prescriptionsInit = new LazyValueProvider2(AutoRefillFragment.this, 2);
        AutoRefillFragment autoRefillFragment2 = AutoRefillFragment.this;
        this.prescriptionViewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(autoRefillFragment2, prescriptionsInit, 3));
        this.pendingLazy$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyValueProvider2(AutoRefillFragment.this, 0));
        this.selectedPosition = -1;
        LazyValueProvider2 pharmacyModuleInitializer = new LazyValueProvider2(AutoRefillFragment.this, 3);
        AutoRefillFragment autoRefillFragment3 = AutoRefillFragment.this;
        this.pharmacyResources$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(autoRefillFragment3, pharmacyModuleInitializer, 4));
        LazyValueProvider2 userModuleInitializer = new LazyValueProvider2(AutoRefillFragment.this, 4);
        AutoRefillFragment autoRefillFragment4 = AutoRefillFragment.this;
        this.userResources$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(autoRefillFragment4, userModuleInitializer, 5));
    }

    public final void bindPrescription(Prescription2 prescription2, int i, SwitchItemBinding switchItemBinding) {
        View autoRefillLayout = switchItemBinding.autoRefillLayout;
        IxriLixTextView tvNoAutoRefill = switchItemBinding.autoRefillNote;
        View llRefill = switchItemBinding.autoRefillContainer;
        ThemeSwitchCompat autoRefillSwitch = switchItemBinding.autoRefillSwitch;
        // The display state depends on both the prescription and the auto-refill view model, so
        // reading it here creates that view model if it does not exist yet.
        AutoRefillDisplayState status = RefillStatusUtils.getAutoRefillStatus(prescription2,
                (AutoRefillViewModel) ((Lazy) autoRefillViewModel$delegate).getValue());
        // case numbers come from the switch map over AutoRefillStatus
        int statusCase = AutoRefillSwitchMapping.$SwitchMap$garteto$AutoRefillSwitchDisplay[status.ordinal()];
        // Only cases 1, 2 and 4 read this delegate, to get the Application that supplies the font
        // and the secondary gray color.
        Object pharmacyResources = pharmacyResources$delegate;
        final boolean z = true;
        switch (statusCase) {
            case 1:
            case 2: {
                // Switch rows: the container, the switch and its layout are visible and the note
                // is hidden.
                llRefill.setVisibility(View.VISIBLE);
                autoRefillSwitch.setVisibility(View.VISIBLE);
                autoRefillLayout.setVisibility(View.VISIBLE);
                IxriLix instance = IxriLix.instance;
                autoRefillSwitch.setText(AppContext.getContext().getResources().getString(R.string.auto_refill_enabled));
                autoRefillSwitch.setTextSize(16f);
                // Font and color are resolved from the application held by the pharmacy-resources
                // view model, cast to IxriLix.
                autoRefillSwitch.setTypeface(FontLoader2.getFont(
                        (IxriLix) ((AutoRefillViewModel2) ((Lazy) pharmacyResources).getValue()).getApplication(),
                        R.font.roboto_medium));
                autoRefillSwitch.setTextColor(((IxriLix) ((AutoRefillViewModel2) ((Lazy) pharmacyResources).getValue()).getApplication())
                        .getColor(R.color.secondary_gray));
                tvNoAutoRefill.setVisibility(View.GONE);
                final ManageAutoRefill2 manageAutoRefill = prescription2.manageAutoRefill;
                // Checked only when manageAutoRefill exists and is enabled; a missing
                // manageAutoRefill shows as off.
                autoRefillSwitch.setChecked(manageAutoRefill == null || !manageAutoRefill.enabled ? false : z);
                // Only Boolean.TRUE counts as eligible; null and false do not. An ineligible row
                // makes the surrounding layout clickable instead, takes clicks away from the
                // switch and dims it, e.g. autoFillEligible null gives alpha 0.5.
                boolean eligible = Intrinsics.areEqual(prescription2.autoFillEligible, Boolean.TRUE);
                autoRefillLayout.setClickable(!eligible);
                autoRefillSwitch.setClickable(eligible);
                autoRefillSwitch.setAlpha(eligible ? 1.0f : 0.5f);
                // Each bind installs new listeners tied to this prescription and position,
                // replacing any left from an earlier bind of the same views.
                autoRefillSwitch.setOnTouchListener(new SwitchTouchListener(0, this));
                autoRefillSwitch.setOnCheckedChangeListener(new ToggleCheckedListener(this, prescription2, i, 0));
                return;
            }
            case 3:
                // Hides the whole container; the switch and note inside keep whatever visibility
                // they had.
                llRefill.setVisibility(View.GONE);
                return;
            case 4:
                // No-auto-refill rows: the note is shown and styled like the switch text, while
                // the switch and its layout are removed.
                llRefill.setVisibility(View.VISIBLE);
                tvNoAutoRefill.setVisibility(View.VISIBLE);
                tvNoAutoRefill.setTextSize(16f);
                tvNoAutoRefill.setTypeface(FontLoader2.getFont(
                        (IxriLix) ((AutoRefillViewModel2) ((Lazy) pharmacyResources).getValue()).getApplication(),
                        R.font.roboto_medium));
                tvNoAutoRefill.setTextColor(((IxriLix) ((AutoRefillViewModel2) ((Lazy) pharmacyResources).getValue()).getApplication())
                        .getColor(R.color.secondary_gray));
                autoRefillSwitch.setVisibility(View.GONE);
                autoRefillLayout.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    /** The lazy dashboard and prescription view models, as the updated list's handler (RequestBuilderLambda 27) reads them. */
    public final LazyValue getUserResources() {
        return loaded(userResources$delegate);
    }

    public final LazyValue getPrescriptionViewModel() {
        return loaded(prescriptionViewModel$delegate);
    }

    /** A LazyValue holding the lazy's view model already (Kotlin reads its value field). */
    private static LazyValue loaded(Object lazy) {
        LazyValue loaded = new LazyValue(null);
        // getValue() builds the view model on its first call, so either getter can trigger its
        // creation.
        loaded.value = ((kotlin.Lazy<?>) lazy).getValue();
        return loaded;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.auto_refill;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data carries no prescription, so nothing is updated or rebound.
        if (data == null) {
            return;
        }
        // -1 when the result has no position extra.
        final int intExtra = data.getIntExtra("position", -1);
        final Prescription2 parcelableExtra = data.getParcelableExtra("auto_refill_prescriptions");
        // Throws when the prescription extra is absent, so any result with data must carry one,
        // cancelled results included.
        Intrinsics.checkNotNull(parcelableExtra);
        final boolean booleanExtra = data.getBooleanExtra("is_drug_eligible", false);
        final boolean booleanExtra2 = data.getBooleanExtra("drug", false);
        // OK is handled for request codes 102 and 103, a cancel only for 102; every other
        // combination is ignored.
        if (resultCode == Activity.RESULT_OK && (requestCode == 102 || requestCode == 103)) {
            ManageAutoRefill2 manageAutoRefill = parcelableExtra.manageAutoRefill;
            // The new state is the opposite of the stored one: enabled gives false, and disabled
            // or missing manageAutoRefill gives true.
            final boolean z = !(manageAutoRefill != null && manageAutoRefill.enabled);
            AutoRefillViewModel autoRefillViewModel = (AutoRefillViewModel) ((Lazy) autoRefillViewModel$delegate).getValue();
            // The callback is given the position, the new state, both flags from the result and
            // the prescription.
            autoRefillViewModel.updateDrugRefill(parcelableExtra.rxId, z, Boolean.TRUE,
                    new AutoRefillUpdateCallback(this, intExtra, z, booleanExtra, booleanExtra2, parcelableExtra));
        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == 102) {
            // Rebinding from the prescription's stored manageAutoRefill returns the switch to its
            // saved checked state after a cancelled change.
            bindPrescription(parcelableExtra, intExtra, (SwitchItemBinding) getBinding());
        }
    }

    @Override
    public final void observeViewModel() {
    }

    @Override
    public final void setupViews() {
        Bundle arguments = getArguments();
        // Missing arguments count as not coming from prescription detail.
        fromPrescriptionDetail = arguments != null && arguments.getBoolean("fromPrescriptionDetail");
        selectedPrescription = arguments != null ? (Prescription2) arguments.getParcelable("selected_prescription") : null;
        if (arguments != null) {
            arguments.getBoolean("fromDashboard", false);
        }
        Prescription2 current = selectedPrescription;
        if (current == null || current.previousPharmacy == null) {
            requireContext().getString(R.string.na_only);
        }
        final BaseBundle baseBundle = getArguments();
        // -1 only when there are no arguments; a bundle without the key gives 0 from getInt.
        int i = baseBundle != null ? baseBundle.getInt("selected_position") : -1;
        selectedPosition = i;
        Prescription2 prescription2 = selectedPrescription;
        // A missing selected_prescription argument makes this throw before any binding.
        Intrinsics.checkNotNull(prescription2);
        // The fragment's binding is used as the switch item binding for the single prescription
        // shown.
        bindPrescription(prescription2, selectedPosition, (SwitchItemBinding) getBinding());
    }
}
