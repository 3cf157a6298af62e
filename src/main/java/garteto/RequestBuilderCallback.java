/*
 * Function1 callback whose behaviour depends on kind; only kind 3 has a branch here, and every
 * other kind makes invoke throw IllegalStateException. For kind 3 the captured
 * PrescriptionDetailActivity receives the prescription list, then its toggle section is redrawn as
 * active or inactive according to flag. The active path tints the toggle drawables with the
 * theme's light colour and rebinds the auto-refill fragment. The inactive path either asks the
 * auto-refill view model to show its turn-off dialog, when the prescription is enrolled, or
 * rebinds the fragment. All three fields are final, so repeated calls with the same argument take
 * the same path.
 */
package garteto;

import android.view.View;
import kotlin.jvm.functions.Function1;



import kotlin.Lazy;
import kotlin.Unit;
import android.graphics.drawable.Drawable;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.autorefill.network.UpdateAutoRefillRequest;
import com.ixrilix.modules.prescriptions.presentation.ui.activities.PrescriptionDetailActivity;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * One callback class serves several actions. kind picks the branch and fixes the type of captured:
 * 0 is a String, 1 a StringBuilder, 2 a MutableState, 3 a PrescriptionDetailActivity, and anything else a
 * Function1.
 * Kind 3 is the detail screen's active/inactive update (PrescriptionEventHandler 1): given the
 * cached list with the new state, it stores the list and switches the toggle to that state.
 */
public final class RequestBuilderCallback implements Function1
{
    /**
     * Selects the branch in invoke and is fixed at construction.
     */
    public final int kind;
    /**
     * For kind 3 this must be a PrescriptionDetailActivity, or the cast in invoke fails with
     * ClassCastException.
     */
    public final Object captured;
    /**
     * For kind 3, true runs the active half of the toggle update and false the inactive half.
     */
    public final boolean flag;
    
    /**
     * Object-first overload; the boolean-first constructor further down sets the same three
     * fields, so the two differ only in argument order.
     */
    public RequestBuilderCallback(final Object captured, final boolean flag, final int kind) {
        this.kind = kind;
        this.captured = captured;
        this.flag = flag;
    }
    
    /** The status update's name for invoke (PrescriptionEventHandler 1). */
    public final Object onResult(final Object o) {
        // Delegates to invoke, so the same casts apply and any kind other than 3 throws here too.
        return invoke(o);
    }

    @Override
    public final Object invoke(final Object o) {
        final int kind = this.kind;
        boolean value = true;
        final Unit unit = Unit.INSTANCE;
        final Object captured = this.captured;
        final boolean flag = this.flag;
        switch (kind) {
            case 3: {
                final PrescriptionDetailActivity prescriptionDetailActivity = (PrescriptionDetailActivity)captured;
                final Object themeProvider = prescriptionDetailActivity.themeProviderLazy;
                final List list = (List)o;
                // A null argument is rejected by throwing before the activity or any view is
                // touched.
                Intrinsics.checkNotNullParameter(list, "it");
                final int defaultZero = PrescriptionDetailActivity.DEFAULT_ZERO;
                // The list reaches the activity before either branch changes a view.
                prescriptionDetailActivity.refreshPrescriptions(list);
                if (flag) {
                    ((ActivityPrescriptionDetailBinding)prescriptionDetailActivity.getBinding()).toggleSection.activeIndicator.setVisibility(View.VISIBLE);
                    ((ActivityPrescriptionDetailBinding)prescriptionDetailActivity.getBinding()).toggleSection.inactiveIndicator.setVisibility(View.GONE);
                    // Each branch shows its toast first, then stores a tag string ("active_tag"
                    // here, "inactive_tag" below) under pres_detail_tag_name on the toggle
                    // container, matching the state the texts now show.
                    CommonUtils.showToast(0, "Prescription set to active");
                    ((ActivityPrescriptionDetailBinding)prescriptionDetailActivity.getBinding()).toggleSection.toggleContainer.setTag(R.id.pres_detail_tag_name, "active_tag");
                    ((ActivityPrescriptionDetailBinding)prescriptionDetailActivity.getBinding()).toggleSection.statusText.setText(prescriptionDetailActivity.getString(R.string.active_rx));
                    ((ActivityPrescriptionDetailBinding)prescriptionDetailActivity.getBinding()).toggleSection.hintText.setText(prescriptionDetailActivity.getString(R.string.click_to_make_it_inactive));
                    // getDrawable may return null, so each use below is guarded; a null drawable
                    // is still passed to setBackgroundDrawable, which clears that background.
                    final Drawable drawable = prescriptionDetailActivity.getApplicationContext().getDrawable(R.drawable.ic_active_toggle);
                    if (drawable != null) {
                        // mutate gives this drawable its own state, so the tint set next does not
                        // change other drawables loaded from the same resource.
                        drawable.mutate();
                    }
                    if (drawable != null) {
                        // The theme provider is a Lazy held by the activity; getValue creates it
                        // on first use, and the same light colour tints both toggle drawables.
                        drawable.setTint(((SettingsRepository)(ThemeProvider)((Lazy)themeProvider).getValue()).getLightColor());
                    }
                    ((ActivityPrescriptionDetailBinding)prescriptionDetailActivity.getBinding()).toggleSection.toggleBackground.setBackgroundDrawable(drawable);
                    final Drawable drawable2 = prescriptionDetailActivity.getApplicationContext().getDrawable(R.drawable.ic_active_toggle_tick);
                    if (drawable2 != null) {
                        drawable2.mutate();
                    }
                    if (drawable2 != null) {
                        drawable2.setTint(((SettingsRepository)(ThemeProvider)((Lazy)themeProvider).getValue()).getLightColor());
                    }
                    ((ActivityPrescriptionDetailBinding)prescriptionDetailActivity.getBinding()).toggleSection.toggleTick.setBackgroundDrawable(drawable2);
                    // The fragment is optional: without it only the toggle section is redrawn.
                    final AutoRefillFragment prescriptionFragment = prescriptionDetailActivity.prescriptionFragment;
                    if (prescriptionFragment != null) {
                        final Prescription2 prescription = prescriptionDetailActivity.prescription;
                        if (prescription == null) {
                            // prescription must be set before this callback runs; if it is still
                            // null the call throws UninitializedPropertyAccessException naming the
                            // property, and the throw null after it is never reached.
                            Intrinsics.throwUninitializedPropertyAccessException("prescription");
                            throw null;
                        }
                        // Rebinding passes the activity's selectedPosition and the fragment's own
                        // view binding cast to SwitchItemBinding.
                        prescriptionFragment.bindPrescription(prescription, prescriptionDetailActivity.selectedPosition, (SwitchItemBinding)prescriptionFragment.getViewBinding());
                    }
                }
                else {
                    ((ActivityPrescriptionDetailBinding)prescriptionDetailActivity.getBinding()).toggleSection.inactiveIndicator.setVisibility(View.VISIBLE);
                    ((ActivityPrescriptionDetailBinding)prescriptionDetailActivity.getBinding()).toggleSection.activeIndicator.setVisibility(View.GONE);
                    // Unlike the active branch, the inactive branch changes no drawables.
                    CommonUtils.showToast(0, "Prescription set to inactive");
                    ((ActivityPrescriptionDetailBinding)prescriptionDetailActivity.getBinding()).toggleSection.toggleContainer.setTag(R.id.pres_detail_tag_name, "inactive_tag");
                    ((ActivityPrescriptionDetailBinding)prescriptionDetailActivity.getBinding()).toggleSection.statusText.setText(prescriptionDetailActivity.getString(R.string.inactive_rx));
                    ((ActivityPrescriptionDetailBinding)prescriptionDetailActivity.getBinding()).toggleSection.hintText.setText(prescriptionDetailActivity.getString(R.string.click_to_make_it_active));
                    final Prescription2 prescription2 = prescriptionDetailActivity.prescription;
                    if (prescription2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prescription");
                        throw null;
                    }
                    final ManageAutoRefill2 autoRefill = prescription2.manageAutoRefill;
                    // Enrolled prescriptions go to the turn-off dialog and the fragment is not
                    // rebound here; with no auto-refill data, or not enrolled, the fragment is
                    // rebound directly.
                    if (autoRefill != null && autoRefill.enrolled) {
                        // Auto refill is switched off before the prescription goes inactive.
                        final AutoRefillViewModel viewModel = (AutoRefillViewModel)((Lazy)prescriptionDetailActivity.refillViewModelLazy).getValue();
                        // Read again from the field, with the same uninitialized check as above.
                        final Prescription2 prescription3 = prescriptionDetailActivity.prescription;
                        if (prescription3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("prescription");
                            throw null;
                        }
                        final String prescriptionId = prescription3.prescriptionId;
                        // getClass here only makes a null view model throw NullPointerException.
                        viewModel.getClass();
                        // With no prescription id nothing happens at all: no dialog and no rebind.
                        if (prescriptionId != null) {
                            final ArrayList list2 = new ArrayList<>();
                            // The dialog gets a one-element list, an UpdateAutoRefillRequest for
                            // this id with false as its second argument, together with the view
                            // model's onRenewRefill.
                            list2.add(new UpdateAutoRefillRequest(prescriptionId, false));
                            viewModel.showTurnOffDialog(list2, viewModel.onRenewRefill);
                        }
                    }
                    else {
                        final AutoRefillFragment prescriptionFragment2 = prescriptionDetailActivity.prescriptionFragment;
                        if (prescriptionFragment2 != null) {
                            prescriptionFragment2.bindPrescription(prescription2, prescriptionDetailActivity.selectedPosition, (SwitchItemBinding)prescriptionFragment2.getViewBinding());
                        }
                    }
                }
                // Both branches end with Unit, since this callback has no result value.
                return unit;
            }
            default:
                // Kinds 0, 1 and 2 and the error handler (the old default) live in
                // RequestBuilderCallbackUncreated, out of the build.
                throw new IllegalStateException("RequestBuilderCallback kind " + kind + " is created by no code");
        }
    }
    
    /**
     * Boolean-first overload; assigns the same fields as the constructor above.
     */
    public RequestBuilderCallback(final boolean flag, final Object captured, final int kind) {
        this.kind = kind;
        this.flag = flag;
        this.captured = captured;
    }
}
