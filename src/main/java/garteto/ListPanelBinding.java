/*
 * Data-binding class for a panel with three recycler lists inside a nested scroll view, each
 * paired with a Group. It also holds header, themed and footer text views and an embedded document
 * item binding. The constructor only keeps the view references and passes the view and binding
 * component to the base class. Concrete subclasses implement the setters for the visibility flags.
 */
package garteto;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextView;

public abstract class ListPanelBinding extends BaseViewHolder2 {
    public final ConstraintLayout rootLayout;
    public final Group groupFirst;
    public final Group groupSecond;
    public final Group groupThird;
    public final DocumentItemBinding innerBinding;
    public final NestedScrollView scrollView;
    public final RecyclerView listFirst;
    public final RecyclerView listSecond;
    public final RecyclerView listThird;
    public final IxriLixTextView headerText;
    public final ThemeTextView themedText;
    public final IxriLixTextView footerText;
    /**
     * The three flags are boxed Booleans, so they can hold null. Only the first two have abstract
     * setters here, so showEmptyState is written directly or by subclasses.
     */
    public Boolean showPrimary;
    public Boolean showSecondary;
    public Boolean showEmptyState;

    /**
     * Each view reference is stored exactly as given, without null checks, so the caller must pass
     * the views of the inflated layout.
     */
    public ListPanelBinding(BindingComponent bindingComponent, View view, ConstraintLayout constraintLayout, Group group, Group group2, Group group3, DocumentItemBinding documentItemBinding, NestedScrollView nestedScrollView, RecyclerView recyclerView, RecyclerView recyclerView2, RecyclerView recyclerView3, IxriLixTextView ixriLixTextView, ThemeTextView themeTextView, IxriLixTextView ixriLixTextView2) {
        super(1, view, bindingComponent);
        this.rootLayout = constraintLayout;
        this.groupFirst = group;
        this.groupSecond = group2;
        this.groupThird = group3;
        this.innerBinding = documentItemBinding;
        this.scrollView = nestedScrollView;
        this.listFirst = recyclerView;
        this.listSecond = recyclerView2;
        this.listThird = recyclerView3;
        this.headerText = ixriLixTextView;
        this.themedText = themeTextView;
        this.footerText = ixriLixTextView2;
    }

    public abstract void setShowPrimary(Boolean bool);

    public abstract void setShowSecondary(Boolean bool);
}
