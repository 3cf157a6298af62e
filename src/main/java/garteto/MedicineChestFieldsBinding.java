/*
 * Abstract base binding for a group of medicine chest fields. It keeps five MCFieldItem views,
 * taken from an inflated layout, for subclasses to bind. Each view is stored exactly as the
 * constructor receives it.
 */
package garteto;

import android.view.View;

import com.ixrilix.modules.medicinechest.views.component.MCFieldItem;
import androidx.databinding.DataBindingComponent;

public abstract class MedicineChestFieldsBinding extends ViewDataBinding
{
    public final MCFieldItem firstField;
    public final MCFieldItem mcfiPillReminderTime;
    public final MCFieldItem mcfiRefillAmountLeft;
    public final MCFieldItem fourthField;
    public final MCFieldItem mcfiRemindMeToRefill;
    
    /**
     * Fields are assigned in the order of the arguments, with no null check.
     */
    public MedicineChestFieldsBinding(final DataBindingComponent bindingComponent, final View view, final MCFieldItem firstField, final MCFieldItem mcfiPillReminderTime, final MCFieldItem mcfiRefillAmountLeft, final MCFieldItem fourthField, final MCFieldItem mcfiRemindMeToRefill) {
        super(0, view, bindingComponent);
        this.firstField = firstField;
        this.mcfiPillReminderTime = mcfiPillReminderTime;
        this.mcfiRefillAmountLeft = mcfiRefillAmountLeft;
        this.fourthField = fourthField;
        this.mcfiRemindMeToRefill = mcfiRemindMeToRefill;
    }
}
