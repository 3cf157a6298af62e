/*
 * Base view holder for a pharmacy search layout, keeping the search field, result list and message
 * view that subclasses pass in.
 */
package garteto;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.IxriLixEditText;
import com.ixrilix.common.component.IxriLixTextView;

public abstract class PharmacySearchHolder extends BaseViewHolder2 {

    public final IxriLixEditText searchField;
    public final RecyclerView resultList;
    public final IxriLixTextView messageView;

    public PharmacySearchHolder(BindingComponent bindings,
                                View root,
                                IxriLixEditText searchField,
                                RecyclerView resultList,
                                IxriLixTextView messageView) {
        // The holder only stores the views it is given; root and bindings go on to BaseViewHolder2
        // with a leading 0.
        super(0, root, bindings);
        this.searchField = searchField;
        this.resultList = resultList;
        this.messageView = messageView;
    }
}
