/*
 * Data binding whose layout includes a members list item and an access request item, with each
 * included root's visibility following the showMembers or viewAccess Boolean. Dirty bits 1 and 2
 * come from field 0 changes of the base card and access request bindings, 4 from enableShowMembers
 * and 16 from requestRebind. executeBindings clears the flags under lock, then sets the base card
 * root when bit 4 or 16 is set and the access request root when bit 8 or 16 is set, using
 * View.VISIBLE or View.GONE. It then always flushes both included bindings.
 */
package garteto;

import android.view.View;

import com.ixrilix.cpp.R;

public final class UserSettingsMembersBinding extends IncludedBindingBase {
    public static final IncludedLayouts includes = new IncludedLayouts(3);
    public long dirtyFlags;

    static {
        // Registers the two included layouts under view index 0, placed at view indices 1 and 2
        // with their layout resources.
        includes.setIncludes(0, new String[]{"usersettings_members_body_list_item", "usersettings_new_view_access_request_item"},
                new int[]{1, 2},
                new int[]{R.layout.usersettings_members_body_list_item,
                R.layout.usersettings_new_view_access_request_item});
    }

    public UserSettingsMembersBinding(BindingComponent bindingComponent, View view, BaseCardBinding baseCardBinding, AccessRequestItemBinding accessRequestItemBinding) {
        super(bindingComponent, view, baseCardBinding, accessRequestItemBinding);
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The Boolean properties are read outside the lock, after the flags were taken.
        Boolean members = this.showMembers;
        Boolean access = this.viewAccess;
        long membersChanged = flags & 0x14L;
        // 8 is View.GONE and 0 is View.VISIBLE.
        int gone = 8;
        int accessVisibility = 0;
        int membersVisibility;
        // After enableShowMembers alone, flags is 4: membersChanged is 4 & 0x14 = 4 and the base
        // card root is set visible, while accessChanged is 4 & 0x18 = 0 and the access root is
        // left as it is.
        if (membersChanged != 0L) {
            boolean show = BindingUtils.safeUnbox(members);
            if (membersChanged != 0L) {
                flags |= show ? 256L : 128L;
            }
            if (!show) {
                membersVisibility = 8;
            } else {
                membersVisibility = 0;
            }
        } else {
            membersVisibility = 0;
        }
        // Bits 1 and 2 lie outside both visibility masks, so an included binding's field change
        // only triggers the child flush below.
        long accessChanged = flags & 0x18L;
        if (accessChanged != 0L) {
            boolean show = BindingUtils.safeUnbox(access);
            if (accessChanged != 0L) {
                flags |= show ? 64L : 32L;
            }
            accessVisibility = show ? 0 : gone;
        }
        if ((0x14L & flags) != 0L) {
            this.baseCardBinding.root.setVisibility(membersVisibility);
        }
        if ((flags & 0x18L) != 0L) {
            this.accessRequestBinding.root.setVisibility(accessVisibility);
        }
        // Both included bindings are flushed on every pass, whether or not any visibility changed
        // here.
        this.baseCardBinding.executePendingBindings();
        this.accessRequestBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending when this binding has dirty bits or either included binding reports pending
            // work.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.baseCardBinding.hasPendingBindings()) {
            return true;
        }
        if (this.accessRequestBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            // 16 falls inside both masks, 0x14 and 0x18, so the next pass recomputes both
            // visibilities; any earlier bits are replaced.
            this.dirtyFlags = 16L;
        }
        // The included bindings are asked to rebind before this binding schedules its own pass.
        this.baseCardBinding.requestRebind();
        this.accessRequestBinding.requestRebind();
        this.scheduleRebind();
    }

    // local field 0 is the base card binding, 1 the access request binding
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object field) {
        // Only field id 0 of the access request binding counts; every other field id there, and
        // any other local field, reports no change.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                        return true;
                    }
                }
            }
            return false;
        }
        return onChangeBaseCardBinding(fieldId);
    }

    @Override
    public final void enableShowMembers() {
        // The value is set before the dirty bit, so the scheduled pass reads true and shows the
        // base card root.
        this.showMembers = Boolean.TRUE;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(117);
        this.scheduleRebind();
    }

    /**
     * Returns true and sets bit 1 only for field id 0; any other id is ignored.
     */
    public final boolean onChangeBaseCardBinding(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }
}
