package garteto;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextView;

/**
 * Binding base of R.layout.vaccine_sort_by_fragment (SortByBinding binds it): the list of sort
 * options, the sheet's title (sortLabel) and its cancel text (sortButton), in the order
 * SortByBinding passes them.
 */
public abstract class VaccineSortByFragmentBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final ThemeTextView sortLabel;
    public final IxriLixTextView sortButton;

    public VaccineSortByFragmentBinding(BindingComponent bindingComponent, View root, RecyclerView recyclerView, ThemeTextView sortLabel, IxriLixTextView sortButton) {
        super(0, root, bindingComponent);
        this.recyclerView = recyclerView;
        this.sortLabel = sortLabel;
        this.sortButton = sortButton;
    }
}
