/*
 * Binds the pill and refill reminder section. The public constructor maps the root view into an
 * 11-slot array using sIdToIndex. The private one passes five field items to the base binding,
 * clears the root tag, sets the root tag and marks the binding dirty. No variables are bound, so
 * executeBindings only clears dirtyFlags, and hasPendingBindings stays true until it runs. All
 * flag access is synchronized on the binding.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.medicinechest.views.component.MCFieldItem;

public final class PillReminderBinding extends MedicineChestFieldsBinding
{
    /**
     * Ten ids fill slots 1 to 10, so the array that mapBindings builds needs 11 entries.
     */
    public static final SparseIntArray sIdToIndex;
    
    static {
        (sIdToIndex = new SparseIntArray()).put(R.id.cv_pill_reminder, 1);
        PillReminderBinding.sIdToIndex.put(R.id.tv_set_the_pill_reminder_title, 2);
        PillReminderBinding.sIdToIndex.put(R.id.mcfi_pill_reminder_switch, 3);
        PillReminderBinding.sIdToIndex.put(R.id.mcfi_pill_reminder_time, 4);
        PillReminderBinding.sIdToIndex.put(R.id.cv_refill_reminder, 5);
        PillReminderBinding.sIdToIndex.put(R.id.refill_reminder_group, 6);
        PillReminderBinding.sIdToIndex.put(R.id.mcfi_refill_reminder_title, 7);
        PillReminderBinding.sIdToIndex.put(R.id.mcfi_refill_reminder_switch, 8);
        PillReminderBinding.sIdToIndex.put(R.id.mcfi_refill_amount_left, 9);
        PillReminderBinding.sIdToIndex.put(R.id.mcfi_remind_me_to_refill, 10);
    }
    
    /**
     * Any non-zero value counts as pending; the constructor's invalidateAll replaces this -1 with
     * 1 at once.
     */
    public long dirtyFlags = -1L;
    
    public PillReminderBinding(final View view) {
        // Index 0 is the root layout; the rest follow sIdToIndex.
        this(view, BaseViewHolder2.mapBindings(view, 11, null, PillReminderBinding.sIdToIndex));
    }

    private PillReminderBinding(final View view, final Object[] views) {
        // The base gets slots 3, 4, 9, 8 and 10 in that order, which are pill switch, pill time,
        // refill amount left, refill switch and remind-me-to-refill, along with a null binding
        // component.
        super(null, view, (MCFieldItem)views[3], (MCFieldItem)views[4], (MCFieldItem)views[9], (MCFieldItem)views[8], (MCFieldItem)views[10]);
        // Each cast throws ClassCastException if the layout has a different view type in that
        // slot.
        final CardView pillReminderCard = (CardView)views[1];
        final CardView refillReminderCard = (CardView)views[5];
        final MCFieldItem pillReminderSwitch = (MCFieldItem)views[3];
        final MCFieldItem pillReminderTime = (MCFieldItem)views[4];
        final MCFieldItem refillAmountLeft = (MCFieldItem)views[9];
        final MCFieldItem refillReminderSwitch = (MCFieldItem)views[8];
        final MCFieldItem refillReminderTitle = (MCFieldItem)views[7];
        final MCFieldItem remindMeToRefill = (MCFieldItem)views[10];
        final Group refillReminderGroup = (Group)views[6];
        final MCFieldItem pillReminderTitle = (MCFieldItem)views[2];
        ((ConstraintLayout)views[0]).setTag(null);
        this.setRootTag(view);
        // Sets dirtyFlags to 1 and calls m, so the new binding reports pending work.
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.m();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
}
