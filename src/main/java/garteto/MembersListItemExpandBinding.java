/*
 * Binds a member list item in which the icon, the value text and the root of an included action
 * layout are each shown or hidden by one Boolean flag. Each setter stores a flag, sets a dirty bit
 * under the lock, notifies a property id and requests a rebind. executeBindings takes and clears
 * the bits, turns each flag into visibility 0 or 8, and changes a view only when that view's bit
 * or the all-changed bit 0x10 is set. The included action binding is invalidated, checked and
 * executed along with this binding.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeImageView;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable;
import com.ixrilix.cpp.R;

public final class MembersListItemExpandBinding extends BaseCardBinding
{
    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_MAP;
    public long dirtyFlags;
    
    static {
        // The include in slot 1 places the expand-item layout at index 4, which is cast to
        // BindingBase; the ids name, email, view_details and divider map to indexes 5 to 8.
        INCLUDES = new IncludedLayouts(9);
        MembersListItemExpandBinding.INCLUDES.setIncludes(1, new String[] { "usersettings_members_body_list_item_expand_item" }, new int[] { 4 }, new int[] { R.layout.usersettings_members_body_list_item_expand_item });
        VIEW_MAP = new SparseIntArray();
        MembersListItemExpandBinding.VIEW_MAP.put(R.id.name, 5);
        MembersListItemExpandBinding.VIEW_MAP.put(R.id.email, 6);
        MembersListItemExpandBinding.VIEW_MAP.put(R.id.view_details, 7);
        MembersListItemExpandBinding.VIEW_MAP.put(R.id.divider, 8);
    }
    
    public MembersListItemExpandBinding(final View view) {
        this(view, ViewDataBinding.mapBindings(view, 9, MembersListItemExpandBinding.INCLUDES, MembersListItemExpandBinding.VIEW_MAP));
    }
    
    // Receives the views already mapped from the layout.
    private MembersListItemExpandBinding(final View view, final Object[] array) {
        super(null, view, (IxriLixTextView)array[6], (IxriLixTextView)array[5], (ThemeTextView)array[3], (BindingBase)array[4], (ThemeImageView)array[2], (ThemeTextViewWithDrawable)array[7]);
        // -1 sets every bit; the invalidateAll call at the end replaces it with 16 (0x10).
        this.dirtyFlags = -1L;
        final View view2 = (View)array[8];
        ((LinearLayout)array[0]).setTag(null);
        ((LinearLayout)array[1]).setTag(null);
        this.valueView.setTag(null);
        final ViewDataBinding included = this.actionBinding;
        if (included != null) {
            included.mContainingBinding = this;
        }
        this.iconView.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final Boolean flagThird = this.flagThird;
        final Boolean flagSecond = this.flagSecond;
        final Boolean flagFirst = this.flagFirst;
        // Mask 0x12 combines bit 0x2, set by setFlagSecond (which writes flagThird), with the
        // all-changed bit 0x10, so either of them brings iconView into this pass.
        final long thirdDirty = dirtyFlags & 0x12L;
        // 8 and 0 are the View.GONE and View.VISIBLE values used as the visibilities below.
        final int hidden = 8;
        int visibility3 = 0;
        int visibility;
        if (thirdDirty != 0L) {
            // The unboxed flag decides the visibility: true gives 0 and false gives 8. For
            // example, setFlagSecond(false) sets bit 0x2, mask 0x12 matches, and iconView gets 8.
            final boolean o = ViewDataBinding.safeUnbox(flagThird);
            if (thirdDirty != 0L) {
                dirtyFlags |= o ? 256L : 128L;
            }
            if (!o) {
                visibility = 8;
            }
            else {
                visibility = 0;
            }
        }
        else {
            visibility = 0;
        }
        // Mask 0x14 combines bit 0x4, set by setFlagThird (which writes flagSecond), with the
        // all-changed bit, and it controls valueView.
        final long secondDirty = dirtyFlags & 0x14L;
        int visibility2;
        if (secondDirty != 0L) {
            final boolean o2 = ViewDataBinding.safeUnbox(flagSecond);
            if (secondDirty != 0L) {
                dirtyFlags |= o2 ? 64L : 32L;
            }
            if (!o2) {
                visibility2 = 8;
            }
            else {
                visibility2 = 0;
            }
        }
        else {
            visibility2 = 0;
        }
        // Mask 0x18 combines setFlagFirst's bit 0x8 with the all-changed bit and controls the
        // action layout's root view; visibility3 stays 0 when neither bit is set.
        final long firstDirty = dirtyFlags & 0x18L;
        if (firstDirty != 0L) {
            final boolean o3 = ViewDataBinding.safeUnbox(flagFirst);
            if (firstDirty != 0L) {
                dirtyFlags |= o3 ? 1024L : 512L;
            }
            visibility3 = (o3 ? 0 : hidden);
        }
        // A view is touched only when its bits are set, so a rebind triggered by one flag leaves
        // the other two views alone. After invalidateAll the flags are 0x10, all three masks
        // match, and each view is shown only if its flag is true.
        if ((dirtyFlags & 0x14L) != 0x0L) {
            this.valueView.setVisibility(visibility2);
        }
        if ((dirtyFlags & 0x18L) != 0x0L) {
            this.actionBinding.mRoot.setVisibility(visibility3);
        }
        if ((dirtyFlags & 0x12L) != 0x0L) {
            this.iconView.setVisibility(visibility);
        }
        // The included action binding runs on every pass, whether or not its root's visibility
        // changed.
        this.actionBinding.executeBindingsInternal();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.actionBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 (0x10) is the all-changed bit, and every mask in executeBindings includes it.
            this.dirtyFlags = 16L;
        }
        this.actionBinding.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object o, final int fieldId) {
        // Only field 0 of the included action binding (local field 0) sets bit 0x1, which makes
        // hasPendingBindings report true until the next executeBindings clears it.
        if (localFieldId == 0) {
            final BindingBase changedBinding = (BindingBase)o;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }
    
    @Override
    public final void setFlagFirst(final Boolean flagFirst) {
        // Bit 0x8 selects the action root's visibility; property id 115 is passed to
        // notifyPropertyChanged.
        this.flagFirst = flagFirst;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }
    
    @Override
    public final void setFlagSecond(final Boolean flagSecond) {
        // Stores the value into flagThird and sets bit 0x2, so this setter controls iconView.
        this.flagThird = flagSecond;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(118);
        this.requestRebind();
    }
    
    @Override
    public final void setFlagThird(final Boolean flagThird) {
        // Stores the value into flagSecond and sets bit 0x4, so this setter controls valueView.
        this.flagSecond = flagThird;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(126);
        this.requestRebind();
    }
}
