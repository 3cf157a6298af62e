package garteto;



import kotlin.Lazy;
import kotlin.Unit;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;

import com.ixrilix.modules.cart.network.response.OrderCartDetail;
import com.ixrilix.modules.cart.ui.activities.CartActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One callback type for several actions. kind chooses the behaviour, and target, index and
 * argument mean different things for each kind.
 */
public final class MultiActionCallback implements ValueCallback {
    public final int kind;
    public final Object target;
    public final int index;
    public final Object argument;

    /**
     * Argument order is target, index, argument, kind. The other constructor fixes kind at 5.
     */
    public MultiActionCallback(Object obj, int i, Object obj2, int i2) {
        this.kind = i2;
        this.target = obj;
        this.index = i;
        this.argument = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        int i2 = this.index;
        Object obj2 = this.argument;
        Object obj3 = this.target;
        switch (i) {
            case 0:
                OrderCartDetail orderCartDetail = (OrderCartDetail) obj2;
                List list = (List) obj;
                int i3 = CartActivity.DEFAULT_INDEX;
                Checks.checkParameterNotNull("it", list);
                ((CartActivity) obj3).submitCartItems(list);
                // When there is no order detail, the item is refreshed with a null rx id.
                CartActivity.refreshItemAt((CartActivity) obj3, i2, orderCartDetail != null ? orderCartDetail.getRxId() : null);
                return unit;
            case 1:
                FragmentManager fragmentManager = (FragmentManager) obj3;
                Supplier supplier = (Supplier) obj2;
                Checks.checkParameterNotNull("fragmentContainerView", (FragmentContainerView) obj);
                Fragment findFragmentById = fragmentManager.findFragmentById(i2);
                ForgotPasswordFragment forgotPasswordFragment = new ForgotPasswordFragment(supplier);
                // The exact class is compared, so repeated calls do not replace a
                // ForgotPasswordFragment already shown in the container.
                if (findFragmentById == null || findFragmentById.getClass() != ForgotPasswordFragment.class) {
                    BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);
                    backStackRecord.replace(i2, forgotPasswordFragment, "forgot-password");
                    backStackRecord.commitTransaction(true, true);
                }
                return unit;
            case 2:
                PrescriptionListFragment prescriptionListFragment = (PrescriptionListFragment) obj3;
                Prescription2 prescription2 = (Prescription2) obj2;
                List newPrescriptions = (List) obj;
                Checks.checkParameterNotNull("it", newPrescriptions);
                prescriptionListFragment.showPrescriptions(newPrescriptions);
                List currentPrescriptions = prescriptionListFragment.getListViewModel().getCurrentPrescriptions();
                PrescriptionItem updatedItem;
                if (currentPrescriptions != null) {
                    ArrayList currentList = (ArrayList) currentPrescriptions;
                    int size = currentList.size();
                    int searchIndex = 0;
                    Object found;
                    // Linear search that keeps the first current prescription with a matching id.
                    do {
                        if (searchIndex >= size) {
                            found = null;
                            break;
                        }
                        found = currentList.get(searchIndex);
                        searchIndex++;
                    } while (!Checks.areEqual(((Prescription2) found).prescriptionId, prescription2.prescriptionId));
                    Prescription2 match = (Prescription2) found;
                    if (match != null) {
                        updatedItem = prescriptionListFragment.getItemMapper().toItem(match, (DisplayConfig) ((Lazy) prescriptionListFragment.displayConfig).getValue());
                    } else {
                        updatedItem = null;
                    }
                } else {
                    updatedItem = null;
                }
                ArrayList updatedList = null;
                PrescriptionAdapter prescriptionAdapter = prescriptionListFragment.prescriptionAdapter;
                if (prescriptionAdapter != null) {
                    ArrayList prescriptions = prescriptionAdapter.prescriptions;
                    if (prescriptions != null) {
                        // Sized from the adapter list, which is rebuilt item by item with the
                        // refreshed item swapped in.
                        updatedList = new ArrayList<>(CollectionUtils.sizeOrDefault(prescriptions, 10));
                        int count = prescriptions.size();
                        int position = 0;
                        while (position < count) {
                            Object element = prescriptions.get(position);
                            position++;
                            PrescriptionItem item = (PrescriptionItem) element;
                            Prescription2 updatedPrescription;
                            String updatedId;
                            if (updatedItem != null && (updatedPrescription = updatedItem.prescription) != null) {
                                updatedId = updatedPrescription.prescriptionId;
                            } else {
                                updatedId = null;
                            }
                            Prescription2 itemPrescription = item.prescription;
                            // Swap in the refreshed item for the prescription that was just reloaded
                            if (Checks.areEqual(updatedId, itemPrescription != null ? itemPrescription.prescriptionId : null)) {
                                Checks.checkNotNull(updatedItem);
                                item = updatedItem;
                            }
                            updatedList.add(item);
                        }
                    }
                }
                PrescriptionAdapter adapter = prescriptionListFragment.prescriptionAdapter;
                if (adapter != null) {
                    Checks.checkNotNull(updatedList);
                    adapter.prescriptions = updatedList;
                    // The whole list is replaced, but only position index is reported as changed.
                    adapter.notifyItemChanged(i2);
                }
                return unit;
            case 3:
                RecomposeScope recomposeScope = (RecomposeScope) obj3;
                ObjectIntHashMap trackedInstances = (ObjectIntHashMap) obj2;
                CompositionBase composition = (CompositionBase) obj;
                // Cleans up only if the scope's token is still index, the same tracked map is
                // passed, and the composition records observations.
                if (recomposeScope.currentToken == i2 && Checks.areEqual(trackedInstances, recomposeScope.trackedInstances) && composition instanceof ObservingComposition) {
                    long[] metadata = trackedInstances.metadata;
                    // Each metadata word covers eight slots, one byte per slot. Scanning stops at
                    // length - 2.
                    int lastGroup = metadata.length - 2;
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long word = metadata[group];
                            // Skip groups whose eight slots are all empty or deleted
                            if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                // Gives 8 for every group before lastGroup and 7 for lastGroup.
                                // For example, group 2 with lastGroup 2 gives ~0 >>> 31 = 1, so 7
                                // slots.
                                int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    // A low byte below 128 marks an occupied slot.
                                    if ((word & 0xffL) < 128L) {
                                        int slotIndex = (group << 3) + slot;
                                        Object instance = trackedInstances.keys[slotIndex];
                                        // A slot is stale when its recorded token is not the
                                        // current one.
                                        boolean stale = trackedInstances.values[slotIndex] != i2;
                                        if (stale) {
                                            ObservingComposition observingComposition = (ObservingComposition) composition;
                                            ObjectScatterMap observations = observingComposition.observations;
                                            RuntimeHelpers.removeScope(observations, instance, recomposeScope);
                                            if (instance instanceof DerivedStateValue) {
                                                DerivedStateValue derivedState = (DerivedStateValue) instance;
                                                // A derived state leaves derivedStates only when no
                                                // observation of it remains.
                                                if (!observations.containsKey(derivedState)) {
                                                    RuntimeHelpers.removeKey(observingComposition.derivedStates, derivedState);
                                                }
                                                ObjectScatterMap trackedDependencies = recomposeScope.trackedDependencies;
                                                if (trackedDependencies != null) {
                                                    trackedDependencies.remove(instance);
                                                }
                                            }
                                        }
                                        // The entry is removed only after the composition no
                                        // longer refers to this scope for it.
                                        if (stale) {
                                            trackedInstances.removeValueAt(slotIndex);
                                        }
                                    }
                                    word >>= 8;
                                }
                                // A partial group is the last one, so the scan is complete.
                                if (slotCount != 8) {
                                    return unit;
                                }
                            }
                            if (group == lastGroup) {
                                return unit;
                            }
                            group++;
                        }
                    }
                }
                return unit;
            case 4:
                int h = ((Layout2) obj3).scrollState.valueState.getIntValue();
                // The scroll value is clamped to [0, index] and negated. With index 100, 150 gives
                // -100 and -5 gives 0.
                int i4 = -(h < 0 ? 0 : h <= i2 ? h : i2);
                boolean z = ((Layout2) obj3).isReversed;
                // When isReversed is true the offset goes on y with x at 0; otherwise it goes on
                // x.
                int i5 = z ? 0 : i4;
                int i6 = z ? i4 : 0;
                PlaceableBox placeableBox = (PlaceableBox) obj2;
                LayoutPlacementHelper layoutPlacementHelper = (LayoutPlacementHelper) obj;
                // reverseScrolling is true only for this one placement and is reset right after.
                layoutPlacementHelper.reverseScrolling = true;
                LayoutPlacementHelper.placeRelativeWithLayer(layoutPlacementHelper, placeableBox, i5, i6);
                layoutPlacementHelper.reverseScrolling = false;
                return unit;
            default:
                VerticalScrollModifier verticalScrollModifier = (VerticalScrollModifier) obj3;
                PlaceableBox placeable = (PlaceableBox) obj2;
                LayoutPlacementHelper placementHelper = (LayoutPlacementHelper) obj;
                int cursorOffset = verticalScrollModifier.cursorOffset;
                TextScrollerPosition scrollerPosition = verticalScrollModifier.scrollerPosition;
                TransformedTextValue transformedText = verticalScrollModifier.transformedText;
                TextLayoutProxy layoutProxy = (TextLayoutProxy) verticalScrollModifier.layoutResultProvider.invoke();
                // The cursor rect is measured in scroller coordinates, using the placeable's
                // width.
                BoundsRect cursorRect = CursorGeometry.getCursorRectInScroller(placementHelper, cursorOffset, transformedText, layoutProxy != null ? layoutProxy.layoutResult : null, false, placeable.width);
                scrollerPosition.update(ScrollOrientation.Vertical, cursorRect, i2, placeable.height);
                // The offset is negated and rounded, so 12.6 places the content at -13.
                LayoutPlacementHelper.placeRelative(placementHelper, placeable, 0, Math.round(-scrollerPosition.offsetState.getFloatValue()));
                return unit;
        }
    }

    /**
     * kind 5 falls to the default branch, the vertical text-scroll placement.
     */
    public MultiActionCallback(VerticalScrollModifier verticalScrollModifier, PlaceableBox placeableBox, int i) {
        this.kind = 5;
        this.target = verticalScrollModifier;
        this.argument = placeableBox;
        this.index = i;
    }
}
