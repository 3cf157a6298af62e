/*
 * Keeps the views of a list section as final fields: three labels, a value view, a group of
 * content views and a nested RecyclerView for the section's rows. The constructor only stores what
 * it is given.
 */
package garteto;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.IxriLixTextView;

public abstract class ListSectionViewHolder extends ViewDataBinding3 {

    /**
     * A ConstraintLayout Group shows or hides all of its referenced views together.
     */
    public final Group contentGroup;
    public final RecyclerView listView;
    public final IxriLixTextView valueView;

    public final IxriLixTextView firstTextView;


    public final IxriLixTextView secondTextView;

    public final IxriLixTextView thirdTextView;

    public ListSectionViewHolder(BindingComponent component, View root, IxriLixTextView firstTextView, Group contentGroup, IxriLixTextView secondTextView, IxriLixTextView valueView, RecyclerView listView, IxriLixTextView thirdTextView) {
        super(0, root, component);
        this.firstTextView = firstTextView;
        this.contentGroup = contentGroup;
        this.secondTextView = secondTextView;
        this.valueView = valueView;
        this.listView = listView;
        this.thirdTextView = thirdTextView;
    }


}
