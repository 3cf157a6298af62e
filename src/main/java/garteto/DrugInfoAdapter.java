/*
 * Backs an expandable list in which each group is one Attribute from a shared list, and each group
 * has exactly one child row. Group rows show a translated title, or a fixed drug-image label for
 * the "image" key, plus a plus or minus icon that reflects expansion. The child row shows either
 * the attribute's text or its drug images through a nested RecyclerView adapter. A LayoutInflater
 * is created lazily from the first parent's context and reused by both view methods. Ids are plain
 * positions and are declared unstable.
 */
package garteto;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.Attribute;
import com.ixrilix.modules.dpc.api.DrugImageCode;

import java.util.ArrayList;
import java.util.List;

public final class DrugInfoAdapter extends BaseExpandableListAdapter {
    /**
     * Raw list whose elements are cast to Attribute on every access; it is kept by reference, so
     * changing it outside the adapter changes what the next view call returns.
     */
    public final ArrayList attributes;
    /**
     * Null until the first getChildView or getGroupView call, then built from that parent's
     * context and reused for later rows.
     */
    public LayoutInflater inflater;

    public DrugInfoAdapter(ArrayList attributes) {
        this.attributes = attributes;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored because each group has a single child, whose payload is the
        // attribute's content.
        return ((Attribute)this.attributes.get(groupPosition)).getContent();
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // With one child per group this is 0 for every group, which fits hasStableIds returning
        // false.
        return (long)childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        NullChecks.checkParameter("parent", parent);
        // The second, third and fourth components of the attribute feed the text branch, the type
        // switch and the empty-images check respectively.
        String text = ((Attribute)this.attributes.get(groupPosition)).component2();
        String type = ((Attribute)this.attributes.get(groupPosition)).component3();
        List<DrugImageCode> images = ((Attribute)this.attributes.get(groupPosition)).component4();
        if(this.inflater == null) {
            this.inflater = LayoutInflater.from(parent.getContext());
        }
        LayoutInflater layoutInflater = this.inflater;
        NullChecks.checkNotNull(layoutInflater);
        // A new child layout is inflated on each call; convertView is not consulted.
        androidx.databinding.ViewDataBinding binding = BindingInflater.inflate(layoutInflater, R.layout.drug_info_expandable_child_item, parent, false);
        NullChecks.checkExpression("inflate(...)", binding);
        RecyclerBinding recyclerBinding = (RecyclerBinding)binding;
        RecyclerView recyclerView = recyclerBinding.root;
        TextView textView = recyclerBinding.placeholder;
        // Only attributes whose type matches "image" use the image list; every other type is shown
        // as text.
        if(StringUtils2.equals(type, "image", true)) {
            // A null or empty image list falls back to the placeholder message instead of showing
            // an empty RecyclerView.
            if(images == null || images.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                textView.setText(R.string.no_images_availabel);
            }
            else {
                textView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // The nested adapter is fed from getDrugImageCode rather than the images component
                // checked above, and that list must be non-null here.
                List<DrugImageCode> drugImageCodes = ((Attribute)this.attributes.get(groupPosition)).getDrugImageCode();
                NullChecks.checkNotNull(drugImageCodes);
                DrugImageReportAdapter adapter = new DrugImageReportAdapter(0, drugImageCodes);
                recyclerView.setAdapter(adapter);
            }
        }
        else {
            NullChecks.checkNotNull(text);
            // Each double space in the text becomes a line break, so "Dose  Take with food" is
            // shown on two lines.
            textView.setText(StringUtils2.replace(text, "  ", "\n"));
            textView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        View root = recyclerBinding.getRoot();
        NullChecks.checkExpression("getRoot(...)", root);
        return root;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        // Each group has exactly one child row, which holds either the text or the image list.
        return 1;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return this.attributes.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return this.attributes.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return (long)groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        NullChecks.checkParameter("parent", parent);
        if(this.inflater == null) {
            this.inflater = LayoutInflater.from(parent.getContext());
        }
        LayoutInflater layoutInflater = this.inflater;
        NullChecks.checkNotNull(layoutInflater);
        androidx.databinding.ViewDataBinding binding = BindingInflater.inflate(layoutInflater, R.layout.drug_info_expandable_parent_item, parent, false);
        NullChecks.checkExpression("inflate(...)", binding);
        IconLabelDataBinding iconLabelDataBinding = (IconLabelDataBinding)binding;
        ImageView imageView = iconLabelDataBinding.icon;
        TextView textView = iconLabelDataBinding.label;
        // An attribute keyed "image" gets the localized drug-image label instead of its own title.
        if(StringUtils2.equals(((Attribute)this.attributes.get(groupPosition)).getKey(), "image", true)) {
            textView.setText(parent.getContext().getString(R.string.drug_image));
        }
        else if(((Attribute)this.attributes.get(groupPosition)) != null && ((Attribute)this.attributes.get(groupPosition)).getTitle() != null) {
            Attribute attribute = (Attribute)this.attributes.get(groupPosition);
            NullChecks.checkNotNull(attribute);
            textView.setText(CommonUtils.getTranslatedName(attribute.getTitle()));
        }
        // The icon is set on every bind because the row is freshly inflated and must match the
        // current expansion state.
        if(isExpanded) {
            imageView.setImageResource(R.drawable.ic_minus);
        }
        else {
            imageView.setImageResource(R.drawable.ic_plus);
        }
        View root = iconLabelDataBinding.getRoot();
        NullChecks.checkExpression("getRoot(...)", root);
        return root;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
