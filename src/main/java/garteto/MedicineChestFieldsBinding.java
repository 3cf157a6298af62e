package garteto;

import android.view.View;

import com.ixrilix.modules.medicinechest.views.component.MCFieldItem;
import androidx.databinding.DataBindingComponent;

/**
 * Exposes five field items in the order the subclass passes them. They are stored without checks,
 * so passing them in the wrong order silently swaps fields.
 */
public abstract class MedicineChestFieldsBinding extends ViewDataBinding
{
    public final MCFieldItem firstField;
    public final MCFieldItem secondField;
    public final MCFieldItem thirdField;
    public final MCFieldItem fourthField;
    public final MCFieldItem fifthField;
    
    public MedicineChestFieldsBinding(final DataBindingComponent bindingComponent, final View view, final MCFieldItem firstField, final MCFieldItem secondField, final MCFieldItem thirdField, final MCFieldItem fourthField, final MCFieldItem fifthField) {
        super(0, view, bindingComponent);
        this.firstField = firstField;
        this.secondField = secondField;
        this.thirdField = thirdField;
        this.fourthField = fourthField;
        this.fifthField = fifthField;
    }
}
