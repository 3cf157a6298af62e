/*
 * Binds the notification preference screen. mapBindings fills an 18-slot array from the include
 * table and the id map. The constructor casts those slots into the base class fields and its own,
 * registers each child binding, and finds the optional cards and expanders by id. setExpanded and
 * setHighlighted store a value, set a dirty bit and request a rebind. executeBindings later takes
 * and clears the bits under the lock and shows or hides expandLayout and alert.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;

public final class NotificationPreferenceBinding extends CartItemViewHolder {
    /**
     * Slot 1 includes the toolbar layout into slot 4, and slot 2 includes the content layout into
     * slot 5.
     */
    public static final IncludedLayouts canAddAlert;
    /**
     * Maps plain view ids to slots 6 to 17, so mapBindings puts each view at the fixed index the
     * constructor reads.
     */
    public static final SparseIntArray onProgress;
    public long dirtyFlags = -1L;
    public final RelativeLayout alert;
    // Slot 2, the layout holding the included content; shown while expanded.
    public final LinearLayout expandLayout;
    public final ToolbarBinding searchAction;
    // The three preference cards (refill reminder, shipping, medication request), each an included
    // notification_preference_card.
    public final PrescriberCardBinding refillReminderContent;
    public final PrescriberCardBinding shippingNotificationsContent;
    public final PrescriberCardBinding medicationRequestContent;
    // The expanders of the three preference cards (the legacy screen's reminder, shipping and
    // medication request rows); null in activity_notification_preference_new, which has none.
    public final View reminderAction;
    public final View shippingAction;
    public final View requestAction;

    static {
        IncludedLayouts includes = new IncludedLayouts(18);
        canAddAlert = includes;
        includes.setIncludes(
                1,
                new String[]{"toolbar"},
                new int[]{4},
                new int[]{com.ixrilix.cpp.R.layout.toolbar}
        );
        includes.setIncludes(
                2,
                new String[]{"content_notification_preference_new"},
                new int[]{5},
                new int[]{com.ixrilix.cpp.R.layout.content_notification_preference_new}
        );

        onProgress = new SparseIntArray();
        onProgress.put(com.ixrilix.cpp.R.id.nestedScrollView, 6);
        onProgress.put(com.ixrilix.cpp.R.id.preferred_method_of_comm, 7);
        onProgress.put(com.ixrilix.cpp.R.id.textView4, 8);
        onProgress.put(com.ixrilix.cpp.R.id.expand_preferred_communication, 9);
        onProgress.put(com.ixrilix.cpp.R.id.divider1, 10);
        onProgress.put(com.ixrilix.cpp.R.id.preferred_time_zone, 11);
        onProgress.put(com.ixrilix.cpp.R.id.iv_preferred_time_zone, 12);
        onProgress.put(com.ixrilix.cpp.R.id.tv_timezone, 13);
        onProgress.put(com.ixrilix.cpp.R.id.right_arrow_timezone, 14);
        onProgress.put(com.ixrilix.cpp.R.id.divider2, 15);
        onProgress.put(com.ixrilix.cpp.R.id.help_centre_Link_text, 16);
        onProgress.put(com.ixrilix.cpp.R.id.submit, 17);
    }

    /** The preference card of that id, bound to this binding; null where the layout has none (the new screen's). */
    private PrescriberCardBinding card(View rootView, int id) {
        View card = rootView.findViewById(id);
        if (card == null) {
            return null;
        }
        // A fresh binding with a null component is created for each card found.
        PrescriberCardBinding binding = new PrescriberCardBindingImpl(null, card);
        setContainedBinding(binding);
        return binding;
    }

    public NotificationPreferenceBinding(View rootView) {
        // mapBindings must run before the real constructor, because every field comes from the
        // slot array it returns.
        this(rootView, ViewDataBinding3.mapBindings(rootView, 18, canAddAlert, onProgress));
    }

    private NotificationPreferenceBinding(View rootView, Object[] bindings) {
        // Slot 5 becomes the base's content binding (model), and slots 9, 16, 12, 7, 11, 17 and 13
        // become its views, in the base constructor's order.
        super(
                null,
                rootView,
                (RadioRowBinding) bindings[5],
                (ImageButton) bindings[9],
                (TextView) bindings[16],
                (ImageButton) bindings[12],
                (ConstraintLayout) bindings[7],
                (ConstraintLayout) bindings[11],
                (ThemeButton) bindings[17],
                (IxriLixTextView) bindings[13]
        );
        // model and searchAction are registered only when present. However, executeBindings,
        // hasPendingBindings and invalidateAll call both without a null check, so the layout must
        // contain both includes.
        RadioRowBinding contentBinding = model;
        if (contentBinding != null) {
            setContainedBinding(contentBinding);
        }
        ((RelativeLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        ToolbarBinding toolBar = (ToolbarBinding) bindings[4];
        this.searchAction = toolBar;
        ToolbarBinding toolbarBinding = toolBar;
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
        // expandLayout and alert (slots 2 and 3) are dereferenced at once, so both slots must hold
        // views.
        this.expandLayout = (LinearLayout) bindings[2];
        this.expandLayout.setTag(null);
        this.refillReminderContent = card(rootView, com.ixrilix.cpp.R.id.refill_reminder_content);
        this.shippingNotificationsContent = card(rootView, com.ixrilix.cpp.R.id.shipping_notifications_content);
        this.medicationRequestContent = card(rootView, com.ixrilix.cpp.R.id.medication_request_content);
        this.reminderAction = rootView.findViewById(com.ixrilix.cpp.R.id.expand_refill_reminder);
        this.shippingAction = rootView.findViewById(com.ixrilix.cpp.R.id.expand_shipping_notifications);
        this.requestAction = rootView.findViewById(com.ixrilix.cpp.R.id.expand_medication_request);
        RelativeLayout relativeLayout = (RelativeLayout) bindings[3];
        this.alert = relativeLayout;
        relativeLayout.setTag(null);
        setRootTag(rootView);
        // Runs last, so the first binding pass sees bit 32 and applies both visibilities.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        boolean isHighlighted;
        boolean isExpended;
        int alertVisibility = 0;
        int relativeLayoutVisibility = 0;
        // Flags are read and cleared under the lock, so bits a setter sets during this pass wait
        // for the next pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        isHighlighted = highlighted;
        isExpended = expanded;
        // 0x24 is bit 4 (highlighted) or bit 32 (all). highlighted shows alert with 0 (VISIBLE)
        // and hides it with 8 (GONE).
        long isHighlightedFlag = flags & 0x24L;
        if (isHighlightedFlag != 0L) {
            if (isHighlightedFlag != 0L) {
                flags |= isHighlighted
                        ? 512L
                        : 256L;
            }
            relativeLayoutVisibility = isHighlighted ? 0 : 8;
        }
        // 0x28 is bit 8 (expanded) or bit 32. For example, setExpanded(false) alone sets 0x8, so
        // expandLayout becomes GONE and alert is left as it was.
        long isVisibleFlag = flags & 0x28L;
        if (isVisibleFlag != 0L) {
            if (isVisibleFlag != 0L) {
                flags |= isExpended
                        ? 128L
                        : 64L;
            }
            alertVisibility = isExpended ? 0 : 8;
        }
        if ((flags & 0x28L) != 0L) {
            expandLayout.setVisibility(alertVisibility);
        }
        if ((flags & 0x24L) != 0L) {
            alert.setVisibility(relativeLayoutVisibility);
        }
        // Child bindings run after this binding's own views have been updated.
        searchAction.executePendingBindings();
        model.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        // This binding's own dirty bits are checked first, under the lock; the toolbar and content
        // bindings are asked only after that.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return searchAction.hasPendingBindings()
                || model.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits are replaced by bit 32 before both
            // child bindings are invalidated.
            dirtyFlags = 32L;
        }
        searchAction.invalidateAll();
        model.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int field, Object binding) {
        // Only field 0 of local field 0 counts: it sets bit 1 and returns true. Any other pair
        // returns false and changes nothing.
        if (localFieldId != 0) return false;

        RadioRowBinding radioRowBinding = (RadioRowBinding) binding;
        if (field != 0) return false;

        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final void setExpanded(boolean expanded) {
        // Stores the value first, then sets bit 8, then sends property notification 58 and
        // requests a rebind. setHighlighted follows the same order with bit 4 and id 59.
        this.expanded = expanded;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(58);
        requestRebind();
    }

    @Override
    public final void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(59);
        requestRebind();
    }
}
