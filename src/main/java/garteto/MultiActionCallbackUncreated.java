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

/*
 * Cases 0 and 2 of MultiActionCallback, moved out of it unchanged. No code in the tree creates these
 * cases, so this file stays out of the build (README's list).
 */

/**
 * One callback type for several actions. kind chooses the behaviour, and target, index and
 * argument mean different things for each kind.
 */
public final class MultiActionCallbackUncreated implements ValueCallback {
    public final int kind;
    public final Object target;
    public final int index;
    public final Object argument;

    /**
     * Argument order is target, index, argument, kind.
     */
    public MultiActionCallbackUncreated(Object obj, int i, Object obj2, int i2) {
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
            default:
                throw new IllegalArgumentException("no case for kind " + i);
        }
    }
}
