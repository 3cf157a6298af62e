/*
 * View-holder binding for a card section that exposes two RecyclerViews and a message text view to
 * callers. The constructor hands the root view and binding component to the base class with 0 as
 * its first argument and keeps the three child views as final fields.
 */
package garteto;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.IxriLixCardView;
import com.ixrilix.common.component.IxriLixTextView;

public abstract class ListSectionBinding extends BaseViewHolder2 {
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final IxriLixTextView messageView;

    public ListSectionBinding(BindingComponent bindingComponent,
                              View view,
                              IxriLixCardView container,
                              RecyclerView firstListView,
                              RecyclerView secondListView,
                              IxriLixTextView messageTextView) {
        // The container card argument is not kept; only the two lists and the message view are
        // stored.
        super(0, view, bindingComponent);

        this.firstList = firstListView;
        this.secondList = secondListView;
        this.messageView = messageTextView;
    }
}
