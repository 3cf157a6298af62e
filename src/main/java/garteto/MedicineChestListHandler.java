/*
 * Runs one of two actions on an ActiveMedicineChestFragment, picked by type. With type 0 it
 * receives a medicine chest list response and a Boolean; when that flag is true it refreshes
 * fragment.drugs with the active drugs from a successful, non-empty response and pushes
 * fragment.drugs to the fragment's mMCAdapter. Any other type ignores both arguments and refreshes
 * the fragment's no-result view. Both paths return Unit and act only through the fragment's fields
 * and methods.
 */
package garteto;

import android.util.Log;

import android.view.View;
import com.ixrilix.common.network.models.Status;
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData;
import com.ixrilix.modules.medicinechest.model.response.MedicineChestListResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class MedicineChestListHandler implements Function2<Object, Object, Object> {
    /**
     * Chooses the branch in invoke: 0 handles the list response, and any other value handles the
     * no-result view.
     */
    public final int type;
    public final ActiveMedicineChestFragment fragment;

    public MedicineChestListHandler(ActiveMedicineChestFragment activeMedicineChestFragment, int i) {
        this.type = i;
        this.fragment = activeMedicineChestFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                MedicineChestListResponse medicineChestListResponse = (MedicineChestListResponse) obj;
                // obj2 must be a Boolean; a null here throws NullPointerException on unboxing.
                // When it is false the response is ignored and the adapter is left alone.
                if (((Boolean) obj2).booleanValue()) {
                    List data = medicineChestListResponse != null ? medicineChestListResponse.getData() : null;
                    ActiveMedicineChestFragment activeMedicineChestFragment = this.fragment;
                    // The list is replaced only when data is non-null, a status is present, its
                    // code is 200 and data is non-empty. If any check fails, drugs keeps its old
                    // contents, and those are still submitted below.
                    if (data != null && medicineChestListResponse.getStatus2() != null) {
                        Status status2 = medicineChestListResponse.getStatus2();
                        if ((status2 != null ? status2.getCode() : null) != null) {
                            Status status22 = medicineChestListResponse.getStatus2();
                            Integer code = status22 != null ? status22.getCode() : null;
                            if (code != null && code.intValue() == 200) {
                                Collection data2 = medicineChestListResponse.getData();
                                if (data2 != null && !data2.isEmpty()) {
                                    ArrayList activeDrugs = new ArrayList();
                                    for (Object drug : (Iterable) medicineChestListResponse.getData()) {
                                        // Only entries whose isActive() equals 1 are kept; for
                                        // example, data with isActive values 1, 0, 1 leaves the
                                        // first and third drugs.
                                        if (((MCDrugInfoData) drug).isActive() == 1) {
                                            activeDrugs.add(drug);
                                        }
                                    }
                                    (activeMedicineChestFragment.drugs = new ArrayList()).addAll(activeDrugs);
                                    Log.d("ActiveFrag", "mutableListActive : " + activeMedicineChestFragment.drugs);
                                }
                            }
                        }
                    }
                    // Runs whenever the flag is true, whether or not the list was replaced. A null
                    // mMCAdapter throws UninitializedPropertyAccessException naming it, so the
                    // throw null after it is never reached.
                    ListAdapter2 listAdapter2 = activeMedicineChestFragment.mMCAdapter;
                    if (listAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mMCAdapter");
                        throw null;
                    }
                    listAdapter2.submitList(activeMedicineChestFragment.drugs);
                    ListAdapter2 recyclerAdapterBase = activeMedicineChestFragment.mMCAdapter;
                    if (recyclerAdapterBase == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mMCAdapter");
                        throw null;
                    }
                    // After submitList, a full data-set refresh is also requested.
                    recyclerAdapterBase.notifyDataSetChanged();
                }
                return kotlin.Unit.INSTANCE;
            default:
                // reloadPending is cleared right after the hide, so the hide happens once each
                // time the flag is set; INVISIBLE keeps the view's layout space.
                if (this.fragment.reloadPending) {
                    this.fragment.getBinding().noResultView.setVisibility(View.INVISIBLE);
                    this.fragment.reloadPending = false;
                }
                // Runs on every call of this branch, after any hide.
                this.fragment.updateNoResultView();
                return kotlin.Unit.INSTANCE;
        }
    }
}
