/*
 * Data binding for a notification settings layout: a toolbar and three included preference
 * bindings whose root visibility follows three boolean flags. The constructor maps the inflated
 * tree into 24 slots, hands the typed views to NotificationSettingsBindingBase and links each
 * included binding back to this one. Each setter stores its flag, sets a dirty bit and requests a
 * rebind; executeBindings later takes and clears the bits, shows or hides only the roots whose
 * bits are set, then flushes the included bindings. Apart from its initializer, every read or
 * write of dirtyFlags happens inside synchronized (this).
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.cpp.R;

public final class NotificationSettingsBinding extends NotificationSettingsBindingBase {
    /**
     * Slot table for mapBindings: slot 1 holds the toolbar include in slot 5, and slots 2, 3 and 4
     * each hold one content_notification_preference include, in slots 6, 7 and 8.
     */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(24);
    /**
     * View ids mapped to slots 9 to 23, so mapBindings can place views found by id rather than by
     * include.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Bits: 0x1, 0x2 and 0x4 for changes reported by included bindings, 0x8 refill, 0x10
     * medication request, 0x20 shipping, 0x80 invalidate-all; the starting -1 is replaced by 0x80
     * when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;
    public final ToolbarBinding toolbarBinding;
    
    static {
        INCLUDES.setIncludes(1, new String[] { "toolbar" }, new int[] { 5 }, new int[] { R.layout.toolbar });
        INCLUDES.setIncludes(2, new String[] { "content_notification_preference" }, new int[] { 6 }, new int[] { R.layout.content_notification_preference });
        INCLUDES.setIncludes(3, new String[] { "content_notification_preference" }, new int[] { 7 }, new int[] { R.layout.content_notification_preference });
        INCLUDES.setIncludes(4, new String[] { "content_notification_preference" }, new int[] { 8 }, new int[] { R.layout.content_notification_preference });
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.nestedScrollView, 9);
        VIEWS_WITH_IDS.put(R.id.expand_refill_reminder_container, 10);
        VIEWS_WITH_IDS.put(R.id.textView4, 11);
        VIEWS_WITH_IDS.put(R.id.expand_refill_reminder, 12);
        VIEWS_WITH_IDS.put(R.id.divider1, 13);
        VIEWS_WITH_IDS.put(R.id.expand_shipping_notifications_container, 14);
        VIEWS_WITH_IDS.put(R.id.textView5, 15);
        VIEWS_WITH_IDS.put(R.id.expand_shipping_notifications, 16);
        VIEWS_WITH_IDS.put(R.id.divider2, 17);
        VIEWS_WITH_IDS.put(R.id.expand_medication_request_container, 18);
        VIEWS_WITH_IDS.put(R.id.textView6, 19);
        VIEWS_WITH_IDS.put(R.id.expand_medication_request, 20);
        VIEWS_WITH_IDS.put(R.id.divider3, 21);
        VIEWS_WITH_IDS.put(R.id.help_centre_Link_text, 22);
        VIEWS_WITH_IDS.put(R.id.submit, 23);
    }
    
    public NotificationSettingsBinding(final View view) {
        // mapBindings walks the view tree and returns a 24-entry array indexed by the slot numbers
        // set up above.
        this(view, BaseViewHolder2.mapBindings(view, 24, INCLUDES, VIEWS_WITH_IDS));
    }

    private NotificationSettingsBinding(final View view, final Object[] bindings) {
        // Slot 8 is the row in container 4, slot 6 the row in container 2 and slot 7 the row in
        // container 3, so slot order is not parameter order. Slots 9, 11, 13, 15, 17, 19 and 21
        // (the scroll view, the section titles and the dividers) get no field.
        super(null, view, (NotificationPreferenceBinding) bindings[8], (NotificationPreferenceBinding) bindings[6],
                (NotificationPreferenceBinding) bindings[7], (ImageButton) bindings[20],
                (ConstraintLayout) bindings[18], (ImageButton) bindings[12], (ConstraintLayout) bindings[10],
                (ImageButton) bindings[16], (ConstraintLayout) bindings[14], (TextView) bindings[22],
                (ThemeButton) bindings[23]);
        // Each non-null included binding records this one as its containingBinding.
        final ViewDataBinding refillReminderBinding = this.refillReminderView;
        if (refillReminderBinding != null) {
            refillReminderBinding.containingBinding = this;
        }
        final ViewDataBinding shippingNotificationBinding = this.shippingNotificationView;
        if (shippingNotificationBinding != null) {
            shippingNotificationBinding.containingBinding = this;
        }
        final ViewDataBinding medicationRequestBinding = this.medicationRequestView;
        if (medicationRequestBinding != null) {
            medicationRequestBinding.containingBinding = this;
        }
        ((RelativeLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // Slot 5 is the toolbar include set up in INCLUDES.
        this.toolbarBinding = (ToolbarBinding) bindings[5];
        if (this.toolbarBinding != null) {
            this.toolbarBinding.containingBinding = this;
        }
        ((LinearLayout) bindings[2]).setTag(null);
        ((LinearLayout) bindings[3]).setTag(null);
        ((LinearLayout) bindings[4]).setTag(null);
        // invalidateAll runs last, after every field is set, because it touches all four included
        // bindings; it sets 0x80 and requests the first bind.
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        long dirty;
        // The flags are copied and cleared under the lock, so a setter running during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final boolean refillReminderEnabled = this.isRefillReminderEnabled;
        final boolean medicationRequestEnabled = this.isMedicationRequestEnabled;
        final boolean shippingEnabled = this.isShippingEnabled;
        // Mask 0x88 is the refill bit plus invalidate-all. Example: after
        // setRefillReminderEnabled(false) only 0x8 is set, 0x8 & 0x88 is nonzero, and visibility
        // becomes 8 (View.GONE); with true it is 0 (View.VISIBLE).
        final long refillReminderDirty = dirty & 0x88L;
        int refillReminderVisibility;
        if (refillReminderDirty != 0L) {
            if (refillReminderDirty != 0L) {
                dirty |= refillReminderEnabled ? 512L : 256L;
            }
            refillReminderVisibility = refillReminderEnabled ? 0 : 8;
        }
        else {
            // When the bits are clear this 0 is never applied, because the matching setVisibility
            // call below is skipped.
            refillReminderVisibility = 0;
        }
        // 0x90 pairs the medication request bit 0x10 with invalidate-all.
        final long medicationRequestDirty = dirty & 0x90L;
        int medicationRequestVisibility;
        if (medicationRequestDirty != 0L) {
            if (medicationRequestDirty != 0L) {
                dirty |= medicationRequestEnabled ? 2048L : 1024L;
            }
            medicationRequestVisibility = medicationRequestEnabled ? 0 : 8;
        }
        else {
            medicationRequestVisibility = 0;
        }
        // 0xA0 pairs the shipping bit 0x20 with invalidate-all.
        final long shippingDirty = dirty & 0xA0L;
        int shippingVisibility = 0;
        if (shippingDirty != 0L) {
            if (shippingDirty != 0L) {
                dirty |= shippingEnabled ? 8192L : 4096L;
            }
            shippingVisibility = shippingEnabled ? 0 : 8;
        }
        // The masks are tested again so only roots whose own bit or invalidate-all is set have
        // their visibility changed.
        if ((dirty & 0x88L) != 0x0L) {
            this.refillReminderView.getRoot().setVisibility(refillReminderVisibility);
        }
        if ((dirty & 0xA0L) != 0x0L) {
            this.shippingNotificationView.getRoot().setVisibility(shippingVisibility);
        }
        if ((dirty & 0x90L) != 0x0L) {
            this.medicationRequestView.getRoot().setVisibility(medicationRequestVisibility);
        }
        // After the visibility updates, each included binding runs its own pending bindings,
        // toolbar first.
        this.toolbarBinding.executePendingBindings();
        this.shippingNotificationView.executePendingBindings();
        this.medicationRequestView.executePendingBindings();
        this.refillReminderView.executePendingBindings();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        // Own bits are checked under the lock first; then the included bindings are asked in
        // order, and the first with pending work ends the search with true.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (this.shippingNotificationView.hasPendingBindings()) {
            return true;
        }
        if (this.medicationRequestView.hasPendingBindings()) {
            return true;
        }
        if (this.refillReminderView.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: earlier bits are dropped, and 0x80, present in all three masks,
            // makes the next pass set every root's visibility.
            this.dirtyFlags = 128L;
        }
        this.toolbarBinding.invalidateAll();
        this.shippingNotificationView.invalidateAll();
        this.medicationRequestView.invalidateAll();
        this.refillReminderView.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        // Only fieldId 0 from local fields 0, 1 and 2 marks a bit (0x1, 0x2, 0x4) and returns
        // true; anything else returns false. These bits lie outside the three visibility masks, so
        // they change no visibility and only make hasPendingBindings true until the next pass
        // clears them.
        switch (localFieldId) {
            case 0: {
                final NotificationPreferenceBinding binding = (NotificationPreferenceBinding) object;
                return this.onRefillReminderChanged(fieldId);
            }
            case 1: {
                final NotificationPreferenceBinding binding = (NotificationPreferenceBinding) object;
                return this.onShippingChanged(fieldId);
            }
            case 2: {
                final NotificationPreferenceBinding binding = (NotificationPreferenceBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x4L;
                        return true;
                    }
                }
                return false;
            }
            default: {
                return false;
            }
        }
    }
    
    /**
     * The field is written before the dirty bit so the rebind it requests reads the new value;
     * notifyPropertyChanged(54) then reports this property to observers.
     */
    @Override
    public final void setRefillReminderEnabled(final boolean isRefillReminderEnabled) {
        this.isRefillReminderEnabled = isRefillReminderEnabled;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(54);
        this.requestRebind();
    }
    
    /**
     * Same pattern as the refill setter, with bit 0x20 and property id 60.
     */
    @Override
    public final void setShippingEnabled(final boolean isShippingEnabled) {
        this.isShippingEnabled = isShippingEnabled;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(60);
        this.requestRebind();
    }
    
    /**
     * Same pattern, with bit 0x10 and property id 62.
     */
    @Override
    public final void setMedicationRequestEnabled(final boolean isMedicationRequestEnabled) {
        this.isMedicationRequestEnabled = isMedicationRequestEnabled;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(62);
        this.requestRebind();
    }
    
    /**
     * Called for local field 0; marks bit 0x1 only for fieldId 0.
     */
    public final boolean onRefillReminderChanged(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Called for local field 1; marks bit 0x2 only for fieldId 0.
     */
    public final boolean onShippingChanged(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
}
