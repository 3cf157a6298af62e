/*
 * Data binding for the notification settings layout with no bound variables. A static table maps
 * 17 view ids to slots 1 to 17, and slot 0 is the root scroll view. The constructor resolves 18
 * views, checks each view's type by casting, tags the root and marks everything dirty. Executing
 * bindings only clears the dirty flag, and field changes are never reported.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeImageView;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.cpp.R;

public final class NotificationSettingsBinding2 extends BaseDataBinding {
    /**
     * Non-zero means bindings are pending. It starts at -1, invalidateAll sets it to 1, and
     * executeBindings resets it to 0.
     */
    public long mDirtyFlags;
    /**
     * Maps a view id to its index in the array returned by mapBindings; index 0 is left for the
     * root.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.tv_notify_label, 1);
        VIEW_IDS.put(R.id.mail_option, 2);
        VIEW_IDS.put(R.id.email_title, 3);
        VIEW_IDS.put(R.id.email_sub_title, 4);
        VIEW_IDS.put(R.id.phone_container, 5);
        VIEW_IDS.put(R.id.phone_option, 6);
        VIEW_IDS.put(R.id.phone_title, 7);
        VIEW_IDS.put(R.id.phone_sub_title, 8);
        VIEW_IDS.put(R.id.phone_description, 9);
        VIEW_IDS.put(R.id.change_phone, 10);
        VIEW_IDS.put(R.id.sms_container, 11);
        VIEW_IDS.put(R.id.sms_option, 12);
        VIEW_IDS.put(R.id.sms_title, 13);
        VIEW_IDS.put(R.id.sms_sub_title, 14);
        VIEW_IDS.put(R.id.sms_description, 15);
        VIEW_IDS.put(R.id.change_sms, 16);
        VIEW_IDS.put(R.id.submit, 17);
    }

    public NotificationSettingsBinding2(View rootView) {
        super(0, rootView, null);
        this.mDirtyFlags = -1L;
        // The size of 18 covers the 17 mapped ids plus the root at index 0.
        Object[] mapBindings = ViewDataBinding.mapBindings(rootView, 18, null, VIEW_IDS);
        // Each slot is cast to its expected widget type; a layout whose view at that slot has a
        // different type makes the constructor throw ClassCastException.
        ThemeTextView themeTextView = (ThemeTextView) mapBindings[10];
        ThemeTextView themeTextView2 = (ThemeTextView) mapBindings[16];
        IxriLixTextView ixriLixTextView = (IxriLixTextView) mapBindings[4];
        IxriLixTextView ixriLixTextView2 = (IxriLixTextView) mapBindings[3];
        ThemeImageView themeImageView = (ThemeImageView) mapBindings[2];
        LinearLayout linearLayout = (LinearLayout) mapBindings[5];
        LinearLayout linearLayout2 = (LinearLayout) mapBindings[9];
        ThemeImageView themeImageView2 = (ThemeImageView) mapBindings[6];
        IxriLixTextView ixriLixTextView3 = (IxriLixTextView) mapBindings[8];
        IxriLixTextView ixriLixTextView4 = (IxriLixTextView) mapBindings[7];
        LinearLayout linearLayout3 = (LinearLayout) mapBindings[11];
        LinearLayout linearLayout4 = (LinearLayout) mapBindings[15];
        ThemeImageView themeImageView3 = (ThemeImageView) mapBindings[12];
        IxriLixTextView ixriLixTextView5 = (IxriLixTextView) mapBindings[14];
        IxriLixTextView ixriLixTextView6 = (IxriLixTextView) mapBindings[13];
        ThemeButton themeButton = (ThemeButton) mapBindings[17];
        IxriLixTextView ixriLixTextView7 = (IxriLixTextView) mapBindings[1];
        // The root sits at index 0 and its tag is cleared before setRootTag records the binding on
        // it.
        NestedScrollView nestedScrollView = (NestedScrollView) mapBindings[0];
        nestedScrollView.setTag((Object) null);
        setRootTag(rootView);
        // Replaces the initial -1 with 1 and then calls m().
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Locks the same monitor as hasPendingBindings and invalidateAll, so flag reads and writes
        // do not interleave.
        synchronized (this) {
            // With no variables or expressions to apply, execution consists only of clearing the
            // flag.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flag is set under the lock, and m() is called after the lock is released.
            this.mDirtyFlags = 1;
        }
        m();
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int i1) {
        // No observable fields are registered, so no change ever requests a rebind.
        return false;
    }
}
