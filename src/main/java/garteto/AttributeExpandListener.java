/*
 * Sends an analytics event each time a group in an expandable list is opened. The event carries
 * the owning fragment's priceText as "drug_name", the expanded attribute's title and is_expand set
 * to true, and is tracked under "INFORMATION PAGE".
 */
package garteto;

import android.os.Bundle;
import android.widget.ExpandableListView;

import com.ixrilix.modules.dpc.api.Attribute;

import java.util.ArrayList;

public final class AttributeExpandListener implements ExpandableListView.OnGroupExpandListener {
    public final int type;
    public final ArrayList attributes;
    public final BaseFragment owner;

    public AttributeExpandListener(BaseFragment baseFragment, ArrayList arrayList, int i) {
        this.type = i;
        this.owner = baseFragment;
        this.attributes = arrayList;
    }

    @Override // android.widget.ExpandableListView.OnGroupExpandListener
    public final void onGroupExpand(int i) {
        // type 0 means the owner must be a DrugAttributesFragment2, and any other value means a
        // DrugAttributesFragment; a mismatched owner throws ClassCastException when a group
        // expands.
        switch (this.type) {
            case 0:
                DrugAttributesFragment2 drugAttributesFragment2 = (DrugAttributesFragment2) this.owner;
                Bundle bundle = new Bundle();
                bundle.putString("drug_name", drugAttributesFragment2.priceText);
                // The group position is used directly as an index into attributes, so the list
                // must follow the adapter's group order or get() throws IndexOutOfBoundsException.
                bundle.putString("drug_attribute_title", ((Attribute) this.attributes.get(i)).getTitle());
                bundle.putBoolean("is_expand", true);
                drugAttributesFragment2.trackEvent("expand_or_collapse_cta", bundle, "INFORMATION PAGE");
                break;
            default:
                DrugAttributesFragment drugAttributesFragment = (DrugAttributesFragment) this.owner;
                Bundle bundle2 = new Bundle();
                bundle2.putString("drug_name", drugAttributesFragment.priceText);
                bundle2.putString("drug_attribute_title", ((Attribute) this.attributes.get(i)).getTitle());
                bundle2.putBoolean("is_expand", true);
                drugAttributesFragment.trackEvent("expand_or_collapse_cta", bundle2, "INFORMATION PAGE");
                break;
        }
    }
}
