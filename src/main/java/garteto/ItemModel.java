package garteto;

import android.view.View;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.modules.prescriptions.ui.views.ThemeTextViewWithDrawablePrescriptionFilter;

/**
 * Binds R.layout.prescription_filter_item for the prescription filter lists. It is the same binding
 * SelectionListAdapter reads as PaymentsCardItemBinding; the filter holders call its filter text
 * filterView.
 */
public class ItemModel extends PaymentsCardItemBinding {
    public final ThemeTextViewWithDrawablePrescriptionFilter filterView;
    public final View root;

    public ItemModel(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.filterView = this.filterText;
        this.root = root;
    }
}
