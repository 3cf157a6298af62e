/*
 * Abstract data binding that holds the drug attributes layout's LinearLayout and its
 * ExpandableListView, and passes 0, the root and the binding component to ViewDataBinding3.
 */
package garteto;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;

public abstract class DrugAttributesViewHolder extends ViewDataBinding3 {

    public final LinearLayout layout;
    public final ExpandableListView attributeList;

    public DrugAttributesViewHolder(DataBindingComponent bindingComponent, View root, LinearLayout layout,
                   ExpandableListView attributeList) {
        super(0, root, bindingComponent);
        this.layout = layout;
        this.attributeList = attributeList;
    }

}
