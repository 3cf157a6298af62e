package garteto;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.modules.orders.network.response.Prescription;

/**
 * Base of an order's prescription row binding (R.layout.order_detail_prescription_item): the
 * copay (title), days supply, dosage, drug name, form and quantity texts, the divider and the
 * copay group, passed in already resolved. The adapter sets the prescription and the title.
 */
public abstract class BasePrescriptionItemBinding extends BaseViewHolder2 {
    public final IxriLixTextView titleText;
    public final IxriLixTextView daysSupplyText;
    public final View divider;
    public final IxriLixTextView dosageText;
    public final IxriLixTextView drugNameText;
    public final IxriLixTextView formText;
    public final Group copayGroup;
    public final IxriLixTextView quantityText;
    /** The copay shown as the row's title. */
    public String title;
    public Prescription prescription;

    public BasePrescriptionItemBinding(BindingComponent bindingComponent, View root, IxriLixTextView titleText, IxriLixTextView daysSupplyText, View divider,
                                       IxriLixTextView dosageText, IxriLixTextView drugNameText, IxriLixTextView formText, Group copayGroup, IxriLixTextView quantityText) {
        super(0, root, bindingComponent);
        this.titleText = titleText;
        this.daysSupplyText = daysSupplyText;
        this.divider = divider;
        this.dosageText = dosageText;
        this.drugNameText = drugNameText;
        this.formText = formText;
        this.copayGroup = copayGroup;
        this.quantityText = quantityText;
    }

    public abstract void setTitle(String title);
}
