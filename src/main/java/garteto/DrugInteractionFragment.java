/*
 * Screen that shows a drug interaction response passed in its arguments, grouped by severity.
 * setupViews reads the parcelable response and groups its items by severity level string, keeping
 * first-seen order. Each non-empty level becomes one item that carries a mapped severity and that
 * level's items. The groups are sorted with WidgetOrderComparator(16) and handed to the adapter
 * attached to the recycler view.
 */
package garteto;

import android.os.Bundle;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.drugsearch.api.DrugInteractionItem;
import com.ixrilix.modules.drugsearch.api.DrugInteractionResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class DrugInteractionFragment extends BaseFragment2<DrugInteractionResultFragmentBinding> {
    public DrugInteractionAdapter adapter;

    @Override
    public final int getLayoutId() {
        return R.layout.drug_interaction_result_fragment;
    }

    @Override
    public final void setupViews() {
        Bundle arguments = getArguments();
        // Missing arguments or a missing key leave the response null, which yields an empty list
        // below rather than an error.
        DrugInteractionResponse drugInteractionResponse = arguments != null ? (DrugInteractionResponse) arguments.getParcelable("drug_interaction_response_bundle_key") : null;
        // A new adapter is created and attached on every setupViews call.
        this.adapter = new DrugInteractionAdapter(new ItemDiffCallback(5), 0);
        getBinding().recyclerView.setAdapter(this.adapter);
        List<DrugInteractionItem> data = drugInteractionResponse != null ? drugInteractionResponse.getData() : null;
        Map linkedHashMap = null;
        if (data != null) {
            // LinkedHashMap keeps groups in the order their first item appears; items with a null
            // severity level share the null key.
            linkedHashMap = new LinkedHashMap();
            for (Object obj : data) {
                String severityLevel = ((DrugInteractionItem) obj).getSeverityLevel();
                Object obj2 = linkedHashMap.get(severityLevel);
                if (obj2 == null) {
                    obj2 = new ArrayList();
                    linkedHashMap.put(severityLevel, obj2);
                }
                ((List) obj2).add(obj);
            }
        }
        ArrayList arrayList = new ArrayList();
        if (linkedHashMap != null) {
            for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                String severityLevel2 = (String) entry.getKey();
                List list = (List) entry.getValue();
                // Groups whose level is null or empty are dropped along with their items.
                if (!(severityLevel2 == null || severityLevel2.length() == 0)) {
                    Object companion = DrugInteractionItem.Companion;
                    // Severity names are mapped to their numeric levels
                    String severity = "2";
                    // The level is non-null after the check above, so the string switch cannot
                    // throw. For example, "moderate" and "3" both become "3", "contraindicated"
                    // becomes "1", and "severe" keeps the default "2", while an unlisted level is
                    // kept as written.
                    switch (severityLevel2) {
                        case "no interactions":
                            severity = "4";
                            break;
                        case "severe":
                            break;
                        case "moderate":
                            severity = "3";
                            break;
                        case "1":
                            severity = "1";
                            break;
                        case "2":
                            break;
                        case "3":
                            severity = "3";
                            break;
                        case "4":
                            severity = "4";
                            break;
                        case "contraindicated":
                            severity = "1";
                            break;
                        default:
                            severity = severityLevel2;
                            break;
                    }
                    // Each group item carries only the mapped severity and the grouped list; its
                    // other fields are null.
                    arrayList.add(new DrugInteractionItem(null, severity, null, null, null, null, null, null, list));
                }
            }
        }
        ListAdapter2 listAdapter2 = this.adapter;
        // Throws if adapter is null at this point.
        if (listAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // The final order comes from WidgetOrderComparator(16), not from the order in the
        // response.
        listAdapter2.setItems(ListUtils.sortedWith(arrayList, new WidgetOrderComparator(16)));
    }
}
