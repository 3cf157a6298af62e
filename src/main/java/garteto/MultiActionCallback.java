/*
 * invoke casts the stored target and argument to the types its kind expects, so a mismatched
 * construction fails with ClassCastException at call time. Kind 1 shows a forgot-password fragment
 * in a container, kind 2 refreshes prescription rows, and any other kind is rejected. Each call
 * returns Unit.
 */
package garteto;



import kotlin.Lazy;
import kotlin.Unit;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;



/**
 * One callback type for several actions. kind chooses the behaviour, and target, index and
 * argument mean different things for each kind. Kind 2 is the prescription list's auto refill
 * update (ActionFunction3): the list handed back is shown and the updated row swapped in. The kinds
 * nothing creates are in MultiActionCallbackUncreated, the library copies (the other constructor's kind 5 among them) in
 * MultiActionCallbackLibraryCopies.
 */
public final class MultiActionCallback implements ValueCallback {
    public final int kind;
    public final Object target;
    public final int index;
    public final Object argument;

    /**
     * Argument order is target, index, argument, kind.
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
            case 1:
                // For kind 1, target is the FragmentManager, argument is the Supplier handed to
                // the new fragment, and index is the container view id.
                FragmentManager fragmentManager = (FragmentManager) obj3;
                Supplier supplier = (Supplier) obj2;
                Checks.checkParameterNotNull("fragmentContainerView", (FragmentContainerView) obj);
                Fragment findFragmentById = fragmentManager.findFragmentById(i2);
                ForgotPasswordFragment forgotPasswordFragment = new ForgotPasswordFragment(supplier);
                // The replace is skipped when the container already shows a
                // ForgotPasswordFragment, so repeated calls add no duplicate transactions. The new
                // fragment is still constructed either way.
                if (findFragmentById == null || findFragmentById.getClass() != ForgotPasswordFragment.class) {
                    BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);
                    backStackRecord.replace(i2, forgotPasswordFragment, "forgot-password");
                    backStackRecord.commitTransaction(true, true);
                }
                return unit;
            case 2:
                // For kind 2, target is the list fragment, argument is the changed prescription,
                // and index is the adapter position redrawn at the end.
                PrescriptionListFragment prescriptionListFragment = (PrescriptionListFragment) obj3;
                Prescription2 prescription2 = (Prescription2) obj2;
                List newPrescriptions = (List) obj;
                Checks.checkParameterNotNull("it", newPrescriptions);
                // The list passed in is applied first; the lookup below reads the view model's
                // current items instead.
                prescriptionListFragment.onFiltersApplied(newPrescriptions);
                List currentPrescriptions = prescriptionListFragment.getRxViewModel().currentItems();
                PrescriptionItem updatedItem;
                if (currentPrescriptions != null) {
                    // The current items must be an ArrayList, since they are cast to one here.
                    ArrayList currentList = (ArrayList) currentPrescriptions;
                    int size = currentList.size();
                    int searchIndex = 0;
                    Object found;
                    // Linear search by rxId. With items rx1 and rx2 and a change to rx2, the loop
                    // returns the second item. When nothing matches, searchIndex reaches size and
                    // found is null.
                    do {
                        if (searchIndex >= size) {
                            found = null;
                            break;
                        }
                        found = currentList.get(searchIndex);
                        searchIndex++;
                    } while (!Checks.areEqual(((Prescription2) found).rxId, prescription2.rxId));
                    Prescription2 match = (Prescription2) found;
                    if (match != null) {
                        // The match is rebuilt as a one-element list together with the auto refill
                        // view model, and the single resulting item is kept.
                        updatedItem = prescriptionListFragment.prescriptionRepository().buildDashboardItems(Collections.singletonList(match), (AutoRefillViewModel) ((Lazy) prescriptionListFragment.autoRefillHolder).getValue()).get(0);
                    } else {
                        updatedItem = null;
                    }
                } else {
                    updatedItem = null;
                }
                ArrayList updatedList = null;
                PrescriptionListAdapter prescriptionAdapter = prescriptionListFragment.getListAdapter();
                if (prescriptionAdapter != null) {
                    ArrayList prescriptions = prescriptionAdapter.getPrescriptions();
                    if (prescriptions != null) {
                        // Copies the adapter's rows in order, so the new list keeps the same
                        // length and positions.
                        updatedList = new ArrayList<>(CollectionUtils.sizeOrDefault(prescriptions, 10));
                        int count = prescriptions.size();
                        int position = 0;
                        while (position < count) {
                            Object element = prescriptions.get(position);
                            position++;
                            PrescriptionItem item = (PrescriptionItem) element;
                            Prescription2 updatedPrescription;
                            String updatedId;
                            // Only rows whose rxId equals the rebuilt item's rxId are replaced.
                            // For example, rows [rx1, rx2] with an update for rx2 become [old rx1
                            // row, rebuilt rx2 row].
                            if (updatedItem != null && (updatedPrescription = updatedItem.prescription) != null) {
                                updatedId = updatedPrescription.rxId;
                            } else {
                                updatedId = null;
                            }
                            Prescription2 itemPrescription = item.prescription;
                            // Swap in the refreshed item for the prescription that was just reloaded
                            if (Checks.areEqual(updatedId, itemPrescription != null ? itemPrescription.rxId : null)) {
                                Checks.checkNotNull(updatedItem);
                                item = updatedItem;
                            }
                            updatedList.add(item);
                        }
                    }
                }
                PrescriptionListAdapter adapter = prescriptionListFragment.getListAdapter();
                if (adapter != null) {
                    Checks.checkNotNull(updatedList);
                    adapter.setPrescriptions(updatedList);
                    // The new list replaces the adapter's data and only the row at index is
                    // redrawn, so index must be the changed prescription's position.
                    adapter.notifyItemChanged(i2);
                }
                return unit;
            default:
                throw new IllegalArgumentException("no app case for kind " + i);
        }
    }
}
