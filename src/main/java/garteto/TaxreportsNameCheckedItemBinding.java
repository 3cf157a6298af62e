package garteto;

import android.view.View;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.taxreports_name_checked_item: a tax reports row's check box and its name (a member
 * or a year), which PharmacyListAdapter's tax report modes fill.
 */
public final class TaxreportsNameCheckedItemBinding extends CheckBoxViewHolder {
    public TaxreportsNameCheckedItemBinding(View root) {
        super(null, root, root.findViewById(R.id.check_box), root.findViewById(R.id.tv_name));
        root.setTag(null);
        setRootTag(root);
    }
}
