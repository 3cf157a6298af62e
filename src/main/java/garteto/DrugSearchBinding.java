/*
 * Abstract data-binding base holding the views of a search layout: four text views, a constraint
 * Group and an included ToolbarBinding stored as searchBar. It passes 1 to the BaseViewHolder2
 * constructor together with the root view and binding component. Subclasses must pass the views in
 * constructor order, which differs from the field declaration order.
 */
package garteto;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.ixrilix.common.component.IxriLixTextView;

public abstract class DrugSearchBinding extends BaseViewHolder2 {
    public final IxriLixTextView actionText;
    public final Group contentGroup;
    public final IxriLixTextView footerText;
    public final IxriLixTextView primaryText;
    public final IxriLixTextView secondaryText;
    public final ToolbarBinding searchBar;

    public DrugSearchBinding(BindingComponent bindingComponent, View view, IxriLixTextView ixriLixTextView, IxriLixTextView ixriLixTextView2, Group group, IxriLixTextView ixriLixTextView3, IxriLixTextView ixriLixTextView4, ToolbarBinding toolbarBinding) {
        super(1, view, bindingComponent);
        this.primaryText = ixriLixTextView;
        this.secondaryText = ixriLixTextView2;
        this.contentGroup = group;
        this.actionText = ixriLixTextView3;
        this.footerText = ixriLixTextView4;
        this.searchBar = toolbarBinding;
    }
}
