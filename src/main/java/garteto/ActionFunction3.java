package garteto;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixrilix.IxriLix;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.autorefill.views.activities.AutoRefillConfirmationActivity;
import com.ixrilix.modules.cart.network.response.OrderCartDetail;
import com.ixrilix.modules.cart.ui.activities.CartActivity;
import com.ixrilix.modules.dpc.api.DrugPriceCTA;
import com.ixrilix.modules.dpc.api.DrugPriceRow;
import com.ixrilix.modules.dpc.api.FilterQsDs;
import com.ixrilix.modules.medicinechest.model.MCGraphDrugInfo;
import com.ixrilix.modules.medicinechest.views.activities.MCDrugFilterActivity;
import com.ixrilix.modules.medicinechest.views.activities.MCTakenLateActivity;
import com.ixrilix.modules.medicinechest.views.component.MCCalendarDrugInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.CoroutineContext;

/**
 * Runs one of several unrelated actions, chosen by kind. Target is the captured object for that
 * action and is cast to a different type in each branch. The library kinds this class once held
 * are in ActionFunction3LibraryCopies.
 */
public final class ActionFunction3 implements kotlin.jvm.functions.Function3 {
    public final int kind;
    public final Object target;

    public ActionFunction3(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object target, Object target2, Object target3) {
        final int kind = this.kind;
        final kotlin.Unit unit = VoidResult.INSTANCE;
        final Object target4 = this.target;
        switch (kind) {
            case 16:
                final PrescriptionFragment prescriptionFragment = (PrescriptionFragment)target4;
                final Prescription prescription = (Prescription)target;
                final boolean b = (boolean)target2;
                final int n = (int)target3;
                // The card-list flag is false when the preference has never been written.
                final boolean boolean1 = ((SharedPreferences)((LazyValue)prescriptionFragment.navigatorHolder).getValue()).getBoolean("card-list-available", false);
                final Object autoRefillHolder = prescriptionFragment.autoRefillHolder;
                ((AutoRefillViewModel)((LazyValue)autoRefillHolder).getValue()).getClass();
                final ChannelType refillState = AutoRefillViewModel.getRefillState(prescription, b, boolean1);
                final ManageAutoRefill manageAutoRefill = prescription.manageAutoRefill;
                Label_1533: {
                    // States with ordinal 14 or 15 apply the change directly. Every other state
                    // first opens the confirmation screen, with request code 102.
                    if (refillState.ordinal() != 14) {
                        if (refillState.ordinal() != 15) {
                            final Intent intent = new Intent(prescriptionFragment.requireContext(), AutoRefillConfirmationActivity.class);
                            final Bundle bundle = new Bundle();
                            bundle.putBoolean("is_checked", b);
                            boolean boolean2 = false;
                            // The server status is true only when manageAutoRefill is present and
                            // enabled.
                            if (manageAutoRefill != null && manageAutoRefill.autoRefillEnabled) {
                                boolean2 = true;
                            }
                            bundle.putBoolean("auto_refill_server_status", boolean2);
                            bundle.putBoolean("is_card_available", boolean1);
                            bundle.putBoolean("is_drug_eligible", RefillStatusUtils.isFillBlocked(prescription, false));
                            // This is true only when the action label is exactly "IN CART".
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
                    ((AutoRefillViewModel)((LazyValue)autoRefillHolder).getValue()).updateDrugRefill(prescription.rxId, b, null, new CartCallbackLambda(prescriptionFragment, n, prescription, 2));
                }
                return unit;
            case 15:
                final HeightHolder heightHolder = (HeightHolder)target4;
                final ItemScope itemScope = (ItemScope)target;
                final ComposerHandle composerImpl = (ComposerHandle)target2;
                final int intValue = (int)target3;
                NullChecks.checkParameter("$this$item", itemScope);
                // When the composer reports nothing to run, the whole group is skipped.
                if (composerImpl.shouldExecute(intValue & 0x1, (intValue & 0x11) != 0x10)) {
                    final int height = heightHolder.getHeight();
                    final boolean heightChanged = composerImpl.changed(heightHolder);
                    Object heightCallback = composerImpl.rememberedValue();
                    // The callback is rebuilt only when the height holder changed or nothing was
                    // remembered yet. Otherwise the same instance is reused across recompositions.
                    if (heightChanged || heightCallback == RememberSentinel.EMPTY) {
                        heightCallback = new IndexedAction(3, heightHolder);
                        composerImpl.updateRememberedValue(heightCallback);
                    }
                    AppContext.Content(height, (Continuation3)heightCallback, composerImpl, 0);
                    Preconditions.Spacer(composerImpl, androidx.compose.foundation.layout.c.g(BaseModifier.INSTANCE, 20));
                }
                else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            case 13:
                final MCTakenLateActivity mctakenLateActivity = (MCTakenLateActivity)target4;
                final String s = (String)target;
                final String s2 = (String)target2;
                final String s3 = (String)target3;
                final int defaultCode = MCTakenLateActivity.defaultCode;
                NullChecks.checkParameter("hour", s);
                NullChecks.checkParameter("min", s2);
                NullChecks.checkParameter("amOrPm", s3);
                // The parts are joined as hour:min amOrPm. For example, "9", "05" and "PM" give
                // "9:05 PM".
                final String joinParts = StringBuilderAppendKt.joinParts(new StringBuilder().append(s), ":", s2, " ", s3);
                ((DrugBinding)mctakenLateActivity.getBinding()).timeField.getFieldValueView().setText(joinParts);
                ((DrugBinding)mctakenLateActivity.getBinding()).dateField.setIconVisibility(8);
                ((DrugBinding)mctakenLateActivity.getBinding()).timeField.setIconVisibility(0);
                ((DrugBinding)mctakenLateActivity.getBinding()).reminderField.setIconVisibility(8);
                ((DrugBinding)mctakenLateActivity.getBinding()).setSaveEnabled(Boolean.valueOf(true));
                mctakenLateActivity.selectedIndex = 1;
                return unit;
            case 12:
                final MCDrugFilterActivity mcDrugFilterActivity = (MCDrugFilterActivity)target4;
                final boolean booleanValue = (boolean)target;
                final MCGraphDrugInfo mcGraphDrugInfo = (MCGraphDrugInfo)target2;
                final int intValue2 = (int)target3;
                final int defaultCode2 = MCDrugFilterActivity.defaultCode;
                NullChecks.checkParameter("<unused var>", mcGraphDrugInfo);
                ((MCGraphDrugInfo)mcDrugFilterActivity.drugAdapter.dataHolder.drugList.get(intValue2)).setShowDrug(booleanValue);
                ((ActivityBinding)mcDrugFilterActivity.getBinding()).applyButton.setEnabled(true);
                mcDrugFilterActivity.updateMenuState();
                return unit;
            case 11:
                final MCCalendarDrugInfo mcCalendarDrugInfo = (MCCalendarDrugInfo)target4;
                final String s4 = (String)target;
                final String s5 = (String)target2;
                final String s6 = (String)target3;
                final int defaultValue = MCCalendarDrugInfo.DEFAULT_VALUE;
                NullChecks.checkParameter("hour", s4);
                NullChecks.checkParameter("min", s5);
                NullChecks.checkParameter("amOrPm", s6);
                // Nothing happens while drugInfoData is null.
                if (mcCalendarDrugInfo.drugInfoData != null) {
                    final Object commonUtils = CommonUtils.INSTANCE;
                    final String militaryTime = CommonUtils.toMilitaryTime(s4 + ":" + s5 + " " + s6);
                    final IxriLix ixriLix2 = IxriLix.instance;
                    // A conversion result equal to the na_only string or to the literal "null"
                    // shows an error toast instead of reaching the schedule listener.
                    if (militaryTime.equals(AppContext.getContext().getResources().getString(R.string.na_only)) || militaryTime.equals("null")) {
                        CommonUtils.showToast(0, mcCalendarDrugInfo.getContext().getString(R.string.went_wrong));
                    }
                    else {
                        mcCalendarDrugInfo.getScheduleListener().invoke(militaryTime);
                    }
                }
                return unit;
            case 10:
                final DrugInteractionFragment2 drugInteractionFragment2 = (DrugInteractionFragment2)target4;
                final CheckBox checkBox = (CheckBox)target;
                final Prescription prescriptionItem = (Prescription)target2;
                final int intValue3 = (int)target3;
                NullChecks.checkParameter("checkBox", checkBox);
                NullChecks.checkParameter("<unused var>", prescriptionItem);
                // selectedDrugs is a static list shared by every instance of the fragment.
                final ArrayList selectedDrugs = DrugInteractionFragment2.selectedDrugs;
                final Object selectedDrug = selectedDrugs.get(intValue3);
                NullChecks.checkExpression("get(...)", selectedDrug);
                // The entry is replaced with a copy that carries the checkbox state. The
                // Prescription already in the list is not modified.
                selectedDrugs.set(intValue3, Prescription.copy$default((Prescription)selectedDrug, null, null, checkBox.isChecked(), null, null, null, false, false, false, -1, 2097150));
                drugInteractionFragment2.updateCompareEnabled();
                return unit;
            case 9:
                final DrugAttributesFragment drugAttributesFragment = (DrugAttributesFragment)target4;
                final String s7 = (String)target;
                final Boolean b2 = (Boolean)target2;
                // A null price flag throws here, before any state changes.
                b2.getClass();
                drugAttributesFragment.isCartActionPending = (Boolean)target3;
                Label_showDrug: {
                    // Details are shown only for a non-null name that differs from the na_only
                    // string. Otherwise the section is hidden.
                    if (s7 != null) {
                        final IxriLix ixriLix = IxriLix.instance;
                        if (!s7.equals(AppContext.getContext().getResources().getString(R.string.na_only))) {
                            ((DrugDetailUiState)drugAttributesFragment.getCheckedDrugs()).setDrugName(s7);
                            ((DrugDetailUiState)drugAttributesFragment.getCheckedDrugs()).setPriceText(b2);
                            ((DrugDetailUiState)drugAttributesFragment.getCheckedDrugs()).setVisible(Boolean.valueOf(true));
                            break Label_showDrug;
                        }
                    }
                    ((DrugDetailUiState)drugAttributesFragment.getCheckedDrugs()).setVisible(Boolean.valueOf(false));
                    final List itemList = drugAttributesFragment.getCartViewModel().getItemList();
                    String claimType;
                    if (itemList != null) {
                        final Integer selectedPosition = drugAttributesFragment.selectedPosition;
                        // When an item list exists, selectedPosition must be non-null or this
                        // throws.
                        NullChecks.checkNotNull(selectedPosition);
                        final int selectedIndex = selectedPosition;
                        final Prescription selectedPrescription = (Prescription)((ArrayList)itemList).get(selectedIndex);
                        if (selectedPrescription != null) {
                            claimType = selectedPrescription.claimType;
                        }
                        else {
                            claimType = null;
                        }
                    }
                    else {
                        claimType = null;
                    }
                    // When details are hidden, only an RX-CLAIM item refreshes the CTA here. The
                    // specialty check below can call refreshCtaState a second time.
                    if (NullChecks.areEqual(claimType, "RX-CLAIM")) {
                        drugAttributesFragment.refreshCtaState();
                    }
                }
                if (((UserAccountStore)(UserAccountSource)((LazyValue)drugAttributesFragment.placeholderLazy).getValue()).isSpecialty()) {
                    drugAttributesFragment.refreshCtaState();
                }
                return unit;
            case 8:
                final DrugAttributesFragment2 drugAttributesFragment2 = (DrugAttributesFragment2)target4;
                final String s8 = (String)target;
                final Boolean b3 = (Boolean)target2;
                drugAttributesFragment2.isPriceLoaded = (Boolean)target3;
                if (s8 != null) {
                    ((DrugDetailUiState)drugAttributesFragment2.getDrugInfoStore()).setDrugName(s8);
                    ((DrugDetailUiState)drugAttributesFragment2.getDrugInfoStore()).setPriceText(b3);
                    ((DrugDetailUiState)drugAttributesFragment2.getDrugInfoStore()).setVisible(Boolean.valueOf(true));
                }
                else {
                    ((DrugDetailUiState)drugAttributesFragment2.getDrugInfoStore()).setVisible(Boolean.valueOf(false));
                }
                if (((UserAccountStore)(UserAccountSource)((LazyValue)drugAttributesFragment2.drugInfoStoreLazy).getValue()).isSpecialty()) {
                    drugAttributesFragment2.updatePricingButton();
                }
                // This branch returns null, not the unit value.
                return null;
            case 7:
                final PositionObserver positionObserver = (PositionObserver)target4;
                final ListItem listItem = (ListItem)target;
                final ListItem listItem2 = (ListItem)target2;
                final FloatPacking floatPacking = (FloatPacking)target3;
                // Only the position of the second item is forwarded. The first item and the packed
                // floats are ignored.
                positionObserver.listener.updatePosition(listItem2.position);
                return unit;
            case 6:
                final DpcQuantityDialogFragment dpcQuantityDialogFragment = (DpcQuantityDialogFragment)target4;
                final RadioButton radioButton = (RadioButton)target;
                final FilterQsDs filterQsDs = (FilterQsDs)target2;
                final int intValue4 = (int)target3;
                NullChecks.checkParameter("<unused var>", radioButton);
                NullChecks.checkParameter("<unused var>", filterQsDs);
                final PharmacySearchHolder binding = dpcQuantityDialogFragment.binding;
                final ArrayList qsList = dpcQuantityDialogFragment.options;
                if (binding != null) {
                    final TextView searchField = binding.searchField;
                    if (searchField != null) {
                        // The search text is cleared on every selection.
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
                        // This guards the running index against int overflow and throws if it
                        // wraps negative.
                        if (optionIndex < 0) {
                            CollectionChecks.throwIndexOverflow();
                            throw null;
                        }
                        final FilterQsDs option = (FilterQsDs)element;
                        ((FilterQsDs)qsList.get(optionIndex)).setSelected(optionIndex == intValue4);
                        optionIndex = nextIndex;
                    }
                }
                // The adapter is notified once, after all selection flags have been updated.
                final RecyclerAdapterBase adapter = dpcQuantityDialogFragment.adapter;
                if (adapter != null) {
                    adapter.notifyChanged();
                }
                return unit;
            case 5:
                final DpcDrugDetailFragment dpcDrugDetailFragment = (DpcDrugDetailFragment)target4;
                final DrugPriceRow selectedRow = (DrugPriceRow)target;
                ((Integer)target2).intValue();
                dpcDrugDetailFragment.drugPriceCta = (DrugPriceCTA)target3;
                dpcDrugDetailFragment.selectedRow = selectedRow;
                // onCtaClick takes no arguments, so the CTA and row are stored on the fragment
                // before it is called.
                dpcDrugDetailFragment.onCtaClick();
                return unit;
            case 3:
                final CartActivity cartActivity = (CartActivity)target4;
                final Prescription prescription2 = (Prescription)target;
                final boolean booleanValue3 = (boolean)target2;
                final int intValue7 = (int)target3;
                final int defaultIndex = CartActivity.DEFAULT_INDEX;
                NullChecks.checkParameter("prescription", prescription2);
                final ManageAutoRefill manageAutoRefill2 = prescription2.manageAutoRefill;
                final boolean boolean4 = ((SharedPreferences)((LazyValue)cartActivity.cartSettings).getValue()).getBoolean("card-list-available", false);
                cartActivity.getRefillViewModel().getClass();
                final ChannelType refillState2 = AutoRefillViewModel.getRefillState(prescription2, booleanValue3, boolean4);
                // This matches the prescription list flow, except that it uses request code 100
                // and stores manageAutoRefill under the cart key.
                if (refillState2.ordinal() != 14) {
                    if (refillState2.ordinal() != 15) {
                        final Bundle bundle2 = new Bundle();
                        bundle2.putBoolean("is_checked", booleanValue3);
                        boolean boolean5 = false;
                        if (manageAutoRefill2 != null && manageAutoRefill2.autoRefillEnabled) {
                            boolean5 = true;
                        }
                        bundle2.putBoolean("auto_refill_server_status", boolean5);
                        bundle2.putBoolean("is_card_available", boolean4);
                        bundle2.putBoolean("is_drug_eligible", RefillStatusUtils.isFillBlocked(prescription2, false));
                        bundle2.putBoolean("drug", RefillStatusUtils.getRefillActionLabel(prescription2, false).equals("IN CART"));
                        bundle2.putParcelable("manage_auto_refill", manageAutoRefill2);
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
                final MultiTypeListAdapter cartAdapter = cartActivity.cartAdapter;
                // For direct updates, the cart adapter must exist and the index must be inside its
                // items.
                NullChecks.checkNotNull(cartAdapter);
                final CartItemHolder cartItemHolder = (CartItemHolder)cartAdapter.items.get(intValue7);
                final OrderCartDetail orderDetail = cartItemHolder.orderDetail;
                // The change is recorded before either request is sent.
                cartActivity.autoRefillChanged = true;
                // When the box is checked and the server already has auto refill enabled, the rxId
                // is only applied to the summary and the refill update is skipped.
                if (booleanValue3 && manageAutoRefill2 != null && manageAutoRefill2.autoRefillEnabled) {
                    cartActivity.getCartSummaryViewModel().applyAutoRefill((orderDetail != null) ? orderDetail.getRxId() : null);
                    return unit;
                }
                // The rxId is null when the item has no order detail.
                cartActivity.getRefillViewModel().updateDrugRefill((orderDetail != null) ? orderDetail.getRxId() : null, booleanValue3, null, new CartCallbackLambda(cartActivity, intValue7, orderDetail, 0));
                return unit;
            case 2:
                final CallbackDispatcher3 callbackDispatcher3 = (CallbackDispatcher3)target4;
                // Only the throwable is forwarded. The second argument is never read.
                final Throwable t = (Throwable)target;
                final CoroutineContext executionContext = (CoroutineContext)target3;
                callbackDispatcher3.invoke(t);
                return unit;
            case 0:
                final AccordionItemProp accordionItemProp = (AccordionItemProp)target4;
                final VisibilityScope animatedVisibilityScope = (VisibilityScope)target;
                final ComposerHandle composerImpl2 = (ComposerHandle)target2;
                ((Integer)target3).getClass();
                NullChecks.checkParameter("$this$AnimatedVisibility", animatedVisibilityScope);
                final boolean changed = composerImpl2.changed(accordionItemProp);
                Object rememberedValue = composerImpl2.rememberedValue();
                // The thunk is rebuilt only when the item changed or nothing was remembered yet.
                if (changed || rememberedValue == RememberSentinel.EMPTY) {
                    rememberedValue = new IndexedThunk(1, accordionItemProp);
                    composerImpl2.updateRememberedValue(rememberedValue);
                }
                CartSessionManager.renderContent(BaseModifier.INSTANCE, (Supplier)rememberedValue, accordionItemProp.content, composerImpl2, 0);
                return unit;
            default:
                throw new IllegalArgumentException("no app case for kind " + kind);
        }
    }
}
