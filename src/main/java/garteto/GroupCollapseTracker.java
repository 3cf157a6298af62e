/*
 * On each group collapse, sends an "expand_or_collapse_cta" event tagged "INFORMATION PAGE". Its
 * bundle carries the owner's priceText as the drug name, the collapsed attribute's title, and
 * is_expand false. Both branches build the same bundle and differ only in the owner's type.
 */
package garteto;

import android.os.Bundle;
import android.widget.ExpandableListView;

import com.ixrilix.modules.dpc.api.Attribute;

import java.util.ArrayList;

/**
 * Logs a collapse analytics event. A groupType of 0 expects a DrugAttributesFragment2 owner, and
 * any other value expects a DrugAttributesFragment. A mismatched owner fails the cast.
 */
public final class GroupCollapseTracker implements ExpandableListView.OnGroupCollapseListener {
    public final BaseFragment owner;
    public final ArrayList attributes;
    /**
     * Set in the constructor and never changed, so a given tracker always follows the same branch.
     */
    public final int groupType;

    public GroupCollapseTracker(BaseFragment targetFragment, ArrayList parentAttributeList, int recyclerViewType) {
        this.groupType = recyclerViewType;
        this.owner = targetFragment;
        this.attributes = parentAttributeList;
    }

    @Override
    public final void onGroupCollapse(final int groupPosition) {
        switch (this.groupType) {
            default: {
                final DrugAttributesFragment fragment = (DrugAttributesFragment) this.owner;
                final Bundle arguments = new Bundle();
                arguments.putString("drug_name", fragment.priceText);
                // The collapsed group's position indexes attributes directly. A position at or
                // past the list's size throws, and each element must be an Attribute.
                arguments.putString("drug_attribute_title", ((Attribute)this.attributes.get(groupPosition)).getTitle());
                arguments.putBoolean("is_expand", false);
                fragment.trackEvent("expand_or_collapse_cta", arguments, "INFORMATION PAGE");
                break;
            }
            case 0: {
                final DrugAttributesFragment2 drugAttributesFragment = (DrugAttributesFragment2) this.owner;
                final Bundle arguments2 = new Bundle();
                arguments2.putString("drug_name", drugAttributesFragment.priceText);
                arguments2.putString("drug_attribute_title", ((Attribute)this.attributes.get(groupPosition)).getTitle());
                arguments2.putBoolean("is_expand", false);
                drugAttributesFragment.trackEvent("expand_or_collapse_cta", arguments2, "INFORMATION PAGE");
                break;
            }
        }
    }
}
