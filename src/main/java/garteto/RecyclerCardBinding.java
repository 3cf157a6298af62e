/*
 * Abstract binding base for a card that shows a title, a divider and a RecyclerView, all supplied
 * by the caller. It also looks up two status views by id under the root.
 */
package garteto;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.IxriLixCardView;
import com.ixrilix.cpp.R;

public abstract class RecyclerCardBinding extends ViewDataBinding {

    public final IxriLixCardView card;

    public final View divider;

    public final RecyclerView recyclerView;

    public final AppCompatTextView titleText;

    /** The severity colour bar and label the drug interaction card shows. */
    public final View viewDrugStatus;

    public final AppCompatTextView tvDrugStatus;

    /**
     * The view parameters arrive in the order card, RecyclerView, title, divider, which differs
     * from the order in which the fields are declared.
     */
    public RecyclerCardBinding(BindingComponent component, View view, IxriLixCardView ixriLixCardView, RecyclerView recyclerView, AppCompatTextView appCompatTextView, View view2) {
        super(0, view, component);
        this.card = ixriLixCardView;
        this.recyclerView = recyclerView;
        this.titleText = appCompatTextView;
        this.divider = view2;
        // findViewById returns null when the layout has no view with this id, so these two fields
        // may be null and need checks before use.
        this.viewDrugStatus = view.findViewById(R.id.view_drug_status);
        this.tvDrugStatus = view.findViewById(R.id.tv_drug_status);
    }
}
