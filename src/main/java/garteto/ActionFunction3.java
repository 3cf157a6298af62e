/*
 * Dispatches a three-argument callback to one of nine screen actions picked by the kind given at
 * construction, each casting the captured target and the three invoke arguments to the types its
 * action expects. Kinds 3 and 16 share one flow: ask the refill view model for a refill state,
 * then either open the auto refill confirmation screen for a result or update the refill directly.
 * Other kinds update selection flags in dialogs and lists, apply a picked time, or show or hide a
 * call-to-action button. Target must match the type its kind's branch casts to, or invoke throws
 * ClassCastException.
 */
package garteto;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixrilix.IxriLix;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.FilterQsDs;
import com.ixrilix.modules.autorefill.views.activities.AutoRefillConfirmationActivity;
import com.ixrilix.modules.cart.network.response.OrderCartDetail;
import com.ixrilix.modules.cart.ui.activities.CartActivity;
import com.ixrilix.modules.medicinechest.model.MCGraphDrugInfo;
import com.ixrilix.modules.medicinechest.views.activities.MCDrugFilterActivity;
import com.ixrilix.modules.medicinechest.views.activities.MCTakenLateActivity;
import com.ixrilix.modules.medicinechest.views.component.MCCalendarDrugInfo;

import java.util.ArrayList;
import java.util.List;


/**
 * Runs one of several unrelated actions, chosen by kind. Target is the captured object for that
 * action and is cast to a different type in each branch. The library kinds this class once held
 * are in ActionFunction3LibraryCopies.
 */
public final class ActionFunction3 implements kotlin.jvm.functions.Function3 {
    /**
     * Selects the branch in invoke; it is final, so one instance always runs the same action.
     */
    public final int kind;
    /**
     * Captured owner of the action (fragment, activity or view); its expected type depends on
     * kind.
     */
    public final Object target;

    /**
     * Stores both values without checking them; a mismatch shows up only when invoke casts target.
     */
    public ActionFunction3(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object target, Object target2, Object target3) {
        final int kind = this.kind;
        // Shared return value for every branch except kind 8, which returns null.
        final kotlin.Unit unit = VoidResult.INSTANCE;
        final Object target4 = this.target;
        switch (kind) {
            // Quantity dialog: a new option was picked at index intValue4, so the search text is
            // cleared and every option's selected flag is reset.
            case 6:
                final DpcQuantityDialogFragment dpcQuantityDialogFragment = (DpcQuantityDialogFragment)target4;
                final RadioButton radioButton = (RadioButton)target;
                final FilterQsDs filterQsDs = (FilterQsDs)target2;
                final int intValue4 = (int)target3;
                NullChecks.checkParameter("<unused var>", radioButton);
                NullChecks.checkParameter("<unused var>", filterQsDs);
                final DpcQsdsBinding binding = dpcQuantityDialogFragment.mBinding;
                final ArrayList qsList = dpcQuantityDialogFragment.options;
                // Binding and options may be null, so each is checked before use and a null one is
                // skipped.
                if (binding != null) {
                    final TextView searchField = binding.searchField;
                    if (searchField != null) {
                        searchField.setText("");
                    }
                }
                if (qsList != null) {
                    final int optionCount = qsList.size();
                    int optionIndex = 0;
                    int listPosition = 0;
                    // Only the option at the chosen index stays selected.
                    while (listPosition < optionCount) {
                        final Object element = qsList.get(listPosition);
                        listPosition++;
                        final int nextIndex = optionIndex + 1;
                        if (optionIndex < 0) {
                            ResponseStatusHelper.throwIndexOverflow();
                            throw null;
                        }
                        final FilterQsDs option = (FilterQsDs)element;
                        ((FilterQsDs)qsList.get(optionIndex)).setSelected(optionIndex == intValue4);
                        optionIndex = nextIndex;
                    }
                }
                // The adapter is notified last so the list redraws after all flags are set.
                final MultiViewTypeAdapter adapter = dpcQuantityDialogFragment.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return unit;
            // Cart screen: the auto refill box at row intValue7 was toggled to booleanValue3 for
            // this prescription.
            case 3:
                final CartActivity cartActivity = (CartActivity)target4;
                final Prescription2 prescription2 = (Prescription2)target;
                final boolean booleanValue3 = (boolean)target2;
                final int intValue7 = (int)target3;
                final int defaultIndex = CartActivity.DEFAULT_INDEX;
                NullChecks.checkParameter("prescription", prescription2);
                final ManageAutoRefill2 manageAutoRefill2 = prescription2.manageAutoRefill;
                // Whether a payment card is saved is read from the lazily created cart
                // preferences, defaulting to false when the key is absent.
                final boolean boolean4 = ((SharedPreferences)((kotlin.Lazy)cartActivity.cartSettings).getValue()).getBoolean("card-list-available", false);
                cartActivity.getRefillViewModel().getClass();
                final ChannelType refillState2 = AutoRefillViewModel.getRefillState(prescription2, booleanValue3, boolean4);
                // Refill states with ordinal 14 or 15 skip the confirmation screen and fall
                // through to the direct update below; every other state opens the confirmation
                // screen.
                if (refillState2.ordinal() != 14) {
                    if (refillState2.ordinal() != 15) {
                        final Bundle bundle2 = new Bundle();
                        bundle2.putBoolean("is_checked", booleanValue3);
                        boolean boolean5 = false;
                        // Server status is true only when a manage-auto-refill record exists and
                        // is enabled.
                        if (manageAutoRefill2 != null && manageAutoRefill2.enabled) {
                            boolean5 = true;
                        }
                        bundle2.putBoolean("auto_refill_server_status", boolean5);
                        bundle2.putBoolean("is_card_available", boolean4);
                        bundle2.putBoolean("is_drug_eligible", RefillStatusUtils.isFillBlocked(prescription2, false));
                        // The "drug" flag is true when the refill action label for this
                        // prescription reads "IN CART".
                        bundle2.putBoolean("drug", RefillStatusUtils.getRefillActionLabel(prescription2, false).equals("IN CART"));
                        bundle2.putParcelable("manage_auto_refill", manageAutoRefill2);
                        // The state travels as its ordinal and the row index as position, and
                        // request code 100 marks this launch when its result comes back.
                        bundle2.putInt("scenario", refillState2.ordinal());
                        bundle2.putInt("position", intValue7);
                        bundle2.putParcelable("auto_refill_cart", manageAutoRefill2);
                        bundle2.putString("drug_name", prescription2.drugName);
                        final Intent intent2 = new Intent(cartActivity, AutoRefillConfirmationActivity.class);
                        intent2.putExtras(bundle2);
                        cartActivity.startActivityForResult(intent2, 100);
                        return unit;
                    }
                }
                // Direct path: the cart adapter must be set, since checkNotNull is applied to it,
                // and intValue7 must index an existing item.
                final CartDialogContext cartAdapter = cartActivity.cartAdapter;
                NullChecks.checkNotNull(cartAdapter);
                final CartItemHolder cartItemHolder = (CartItemHolder)cartAdapter.items.get(intValue7);
                final OrderCartDetail orderDetail = cartItemHolder.orderCartDetail;
                // Set before either update is sent, on both paths below.
                cartActivity.autoRefillChanged = true;
                // When the box is checked and the server already has auto refill enabled, the
                // setting is only sent for the rxId (the summary view model's applyAutoRefill) and
                // the stored prescriptions are not rebuilt.
                if (booleanValue3 && manageAutoRefill2 != null && manageAutoRefill2.enabled) {
                    cartActivity.getCartSummaryViewModel().applyAutoRefill((orderDetail != null) ? orderDetail.getRxId() : null);
                    return unit;
                }
                // Otherwise the refill view model updates the refill for the rxId, and the
                // callback is built with the activity, row index and order detail; a null order
                // detail sends a null rxId.
                cartActivity.getRefillViewModel().updateDrugRefill((orderDetail != null) ? orderDetail.getRxId() : null, booleanValue3, null, new CartCallbackLambda(cartActivity, intValue7, orderDetail, 0));
                return unit;
            // Prescription list variant of the kind 3 flow: card availability comes from the
            // fragment's preferences holder, and the confirmation screen is started with request
            // code 102 and receives the whole prescription under "auto_refill_prescriptions".
            case 16:
                final PrescriptionListFragment prescriptionFragment = (PrescriptionListFragment)target4;
                final Prescription2 prescription = (Prescription2)target;
                final boolean b = (boolean)target2;
                final int n = (int)target3;
                final boolean boolean1 = ((SharedPreferences)((kotlin.Lazy)prescriptionFragment.navigatorHolder).getValue()).getBoolean("card-list-available", false);
                final Object autoRefillHolder = prescriptionFragment.autoRefillHolder;
                ((AutoRefillViewModel)((kotlin.Lazy)autoRefillHolder).getValue()).getClass();
                final ChannelType refillState = AutoRefillViewModel.getRefillState(prescription, b, boolean1);
                final ManageAutoRefill2 manageAutoRefill = prescription.manageAutoRefill;
                // Breaking out of this block after launching the screen skips the direct update,
                // so only one of the two paths runs.
                Label_1533: {
                    // States 14 and 15 reach the direct updateDrugRefill call at the end of the
                    // block, keyed by prescription.rxId with a callback built from the fragment,
                    // row and prescription.
                    if (refillState.ordinal() != 14) {
                        if (refillState.ordinal() != 15) {
                            final Intent intent = new Intent(prescriptionFragment.requireContext(), AutoRefillConfirmationActivity.class);
                            final Bundle bundle = new Bundle();
                            bundle.putBoolean("is_checked", b);
                            boolean boolean2 = false;
                            if (manageAutoRefill != null && manageAutoRefill.enabled) {
                                boolean2 = true;
                            }
                            bundle.putBoolean("auto_refill_server_status", boolean2);
                            bundle.putBoolean("is_card_available", boolean1);
                            bundle.putBoolean("is_drug_eligible", RefillStatusUtils.isFillBlocked(prescription, false));
                            bundle.putBoolean("drug", RefillStatusUtils.getRefillActionLabel(prescription, false).equals("IN CART"));
                            bundle.putParcelable("manage_auto_refill", manageAutoRefill);
                            bundle.putInt("scenario", refillState.ordinal());
                            bundle.putInt("position", n);
                            bundle.putParcelable("auto_refill_prescriptions", prescription);
                            bundle.putString("drug_name", prescription.drugName);
                            intent.putExtras(bundle);
                            prescriptionFragment.startActivityForResult(intent, 102);
                            break Label_1533;
                        }
                    }
                    ((AutoRefillViewModel)((kotlin.Lazy)autoRefillHolder).getValue()).updateDrugRefill(prescription.rxId, b, null, (kotlin.jvm.functions.Function1) new MultiActionCallback(prescriptionFragment, n, prescription, 2));
                }
                return unit;
            // Taken-late screen: a time picked as hour, minute and am/pm is shown in option two,
            // which becomes the selected option.
            case 13:
                final MCTakenLateActivity mctakenLateActivity = (MCTakenLateActivity)target4;
                final String s = (String)target;
                final String s2 = (String)target2;
                final String s3 = (String)target3;
                final int defaultCode = MCTakenLateActivity.defaultCode;
                NullChecks.checkParameter("hour", s);
                NullChecks.checkParameter("min", s2);
                NullChecks.checkParameter("amOrPm", s3);
                // Parts are appended in the order hour, ":", min, " ", amOrPm.
                final String joinParts = StringBuilderAppendKt.joinParts(new StringBuilder().append(s), ":", s2, " ", s3);
                ((TakenLateBinding)mctakenLateActivity.getRootBinding()).optionTwo.getFieldValueView().setText(joinParts);
                ((TakenLateBinding)mctakenLateActivity.getRootBinding()).optionOne.setIconVisibility(8);
                ((TakenLateBinding)mctakenLateActivity.getRootBinding()).optionTwo.setIconVisibility(0);
                ((TakenLateBinding)mctakenLateActivity.getRootBinding()).optionThree.setIconVisibility(8);
                ((TakenLateBinding)mctakenLateActivity.getRootBinding()).setOptionSelected(Boolean.valueOf(true));
                // Index 1 is zero-based and matches option two; above, setIconVisibility gets 8
                // (View.GONE) for options one and three and 0 (View.VISIBLE) for option two.
                mctakenLateActivity.selectedIndex = 1;
                return unit;
            // Drug filter: the toggle at intValue2 sets showDrug on that entry of the adapter's
            // current list, so intValue2 must be within that list.
            case 12:
                final MCDrugFilterActivity mcDrugFilterActivity = (MCDrugFilterActivity)target4;
                final boolean booleanValue = (boolean)target;
                final MCGraphDrugInfo mcGraphDrugInfo = (MCGraphDrugInfo)target2;
                final int intValue2 = (int)target3;
                final int defaultCode2 = MCDrugFilterActivity.defaultCode;
                NullChecks.checkParameter("<unused var>", mcGraphDrugInfo);
                ((MCGraphDrugInfo)mcDrugFilterActivity.drugAdapter.getCurrentList().get(intValue2)).setShowDrug(booleanValue);
                ((McDrugListBinding)mcDrugFilterActivity.getRootBinding()).buttonContainer.setEnabled(true);
                // After any toggle the button container is enabled and the menu state refreshed.
                mcDrugFilterActivity.updateMenuState();
                return unit;
            // Calendar drug view: the picked time is converted and handed to the schedule
            // listener, but only when drugInfoData is set; otherwise nothing happens.
            case 11:
                final MCCalendarDrugInfo mcCalendarDrugInfo = (MCCalendarDrugInfo)target4;
                final String s4 = (String)target;
                final String s5 = (String)target2;
                final String s6 = (String)target3;
                final int defaultValue = MCCalendarDrugInfo.DEFAULT_VALUE;
                NullChecks.checkParameter("hour", s4);
                NullChecks.checkParameter("min", s5);
                NullChecks.checkParameter("amOrPm", s6);
                if (mcCalendarDrugInfo.drugInfoData != null) {
                    final Object commonUtils = CommonUtils.INSTANCE;
                    final String militaryTime = CommonUtils.toMilitaryTime(s4 + ":" + s5 + " " + s6);
                    final IxriLix ixriLix2 = IxriLix.instance;
                    // A result equal to the not-available string resource or the text "null" is
                    // treated as a failed conversion: a went-wrong toast is shown and the listener
                    // is not called.
                    if (militaryTime.equals(AppContext.getContext().getResources().getString(R.string.na_only)) || militaryTime.equals("null")) {
                        CommonUtils.showToast(0, mcCalendarDrugInfo.getContext().getString(R.string.went_wrong));
                    }
                    else {
                        mcCalendarDrugInfo.getScheduleListener().invoke(militaryTime);
                    }
                }
                return unit;
            // Drug interaction list: the entry at intValue3 in the static selectedDrugs list is
            // replaced by a copy built with the checkbox's current checked state, then the compare
            // control is re-evaluated.
            case 10:
                final DrugInteractionInfoFragment drugInteractionFragment2 = (DrugInteractionInfoFragment)target4;
                final CheckBox checkBox = (CheckBox)target;
                final Prescription2 prescriptionItem = (Prescription2)target2;
                final int intValue3 = (int)target3;
                NullChecks.checkParameter("checkBox", checkBox);
                NullChecks.checkParameter("<unused var>", prescriptionItem);
                final ArrayList selectedDrugs = DrugInteractionInfoFragment.selectedDrugs;
                final Object selectedDrug = selectedDrugs.get(intValue3);
                NullChecks.checkExpression("get(...)", selectedDrug);
                selectedDrugs.set(intValue3, Prescription2.copy((Prescription2)selectedDrug, null, null, checkBox.isChecked(), null, null, null, false, false, false, -1, 2097150));
                drugInteractionFragment2.updateCompareEnabled();
                return unit;
            // Drug attributes: target is the CTA label, target2 its enabled flag and target3 the
            // pending flag.
            case 9:
                final DrugAttributesFragment drugAttributesFragment = (DrugAttributesFragment)target4;
                final String s7 = (String)target;
                final Boolean b2 = (Boolean)target2;
                // getClass() on a null Boolean throws NullPointerException, so target2 must be
                // non-null here.
                b2.getClass();
                // Stored on every call, before the CTA is shown or hidden.
                drugAttributesFragment.isCartActionPending = (Boolean)target3;
                Label_showDrug: {
                    // The CTA is shown only for a non-null label that differs from the
                    // not-available string; breaking out then skips the hide path.
                    if (s7 != null) {
                        final IxriLix ixriLix = IxriLix.instance;
                        if (!s7.equals(AppContext.getContext().getResources().getString(R.string.na_only))) {
                            drugAttributesFragment.getBinding().setCtaText(s7);
                            drugAttributesFragment.getBinding().setCtaEnabled(b2);
                            drugAttributesFragment.getBinding().setCtaVisible(Boolean.valueOf(true));
                            break Label_showDrug;
                        }
                    }
                    // Hide path: the selected cart item's type decides whether the CTA state is
                    // refreshed, and selectedPosition must be non-null whenever the item list
                    // exists.
                    drugAttributesFragment.getBinding().setCtaVisible(Boolean.valueOf(false));
                    final List itemList = drugAttributesFragment.getCartViewModel().currentItems();
                    String claimType;
                    if (itemList != null) {
                        final Integer selectedPosition = drugAttributesFragment.selectedPosition;
                        NullChecks.checkNotNull(selectedPosition);
                        final int selectedIndex = selectedPosition;
                        final Prescription2 selectedPrescription = (Prescription2)((ArrayList)itemList).get(selectedIndex);
                        if (selectedPrescription != null) {
                            claimType = selectedPrescription.type;
                        }
                        else {
                            claimType = null;
                        }
                    }
                    else {
                        claimType = null;
                    }
                    // Only an "RX-CLAIM" item triggers a refresh here.
                    if (NullChecks.areEqual(claimType, "RX-CLAIM")) {
                        drugAttributesFragment.refreshCtaState();
                    }
                }
                // Runs after both paths, so for a specialty user whose selected item is "RX-CLAIM"
                // refreshCtaState is called twice.
                if (((UserAccountStore)((kotlin.Lazy)drugAttributesFragment.featureFlags).getValue()).isSpecialty()) {
                    drugAttributesFragment.refreshCtaState();
                }
                return unit;
            // Same show and hide as kind 9 but without the not-available check or the cart lookup:
            // any non-null label shows the button.
            case 8:
                final DrugAttributesFragment2 drugAttributesFragment2 = (DrugAttributesFragment2)target4;
                final String s8 = (String)target;
                final Boolean b3 = (Boolean)target2;
                drugAttributesFragment2.isPriceLoaded = (Boolean)target3;
                if (s8 != null) {
                    drugAttributesFragment2.getBinding().setCtaText(s8);
                    drugAttributesFragment2.getBinding().setCtaEnabled(b3);
                    drugAttributesFragment2.getBinding().setCtaVisible(Boolean.valueOf(true));
                }
                else {
                    drugAttributesFragment2.getBinding().setCtaVisible(Boolean.valueOf(false));
                }
                // Specialty users also get the pricing button updated, whichever path ran.
                if (((UserAccountStore)((kotlin.Lazy)drugAttributesFragment2.drugInfoStoreLazy).getValue()).isSpecialty()) {
                    drugAttributesFragment2.updatePricingButton();
                }
                // This branch returns null instead of the shared unit value.
                return null;
            default:
                // Reached for any kind other than 3, 6, 8 to 13 and 16.
                throw new IllegalArgumentException("no app case for kind " + kind);
        }
    }
}
