/*
 * Binds one NotificationData to an item view, with a dirty-flag word deciding when views are
 * refreshed. bind stores the notification, sets bit 1, notifies a property change and calls m().
 * invalidateAll replaces the flags with 2 and calls m(). executeBindings takes and clears the
 * flags under the instance lock. When bit 1 or 2 was set, it copies the subject, body and
 * dismissable value into the title, message and icon views. hasPendingBindings reports whether any
 * flag is still set. All flag reads and writes synchronize on this, so a bind arriving during
 * executeBindings sets a fresh bit for the next pass.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.theme.ThemeImageView;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.alertsnotification.models.NotificationData;

public final class NotificationItemBinding extends NotificationViewHolder {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    public NotificationItemBinding(DataBindingComponent bindingComponent, View root, ImageView imageView, ThemeImageView themeImageView, ThemeTextView firstTextView, ThemeTextView secondTextView) {
        super(bindingComponent, root, imageView, themeImageView, firstTextView, secondTextView);
    }

    static {
        // Filled once when the class loads, mapping these view ids to the indices 4 and 5.
        sViewsWithIds.put(R.id.ll_banner, 4);
        sViewsWithIds.put(R.id.notification_icon, 5);
    }

    @Override
    public final void executeBindings() {
        int i;
        long j;
        synchronized (this) {
            // The flags are copied and cleared together under the lock, so bits set by a later
            // bind are not lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String str = null;
        NotificationData notificationData = this.notification;
        Integer num = null;
        String str2 = null;
        // Mask 3 covers both bit 1 from bind and bit 2 from invalidateAll.
        if ((j & 3) != 0) {
            if (notificationData != null) {
                Integer isDismissable = notificationData.isDismissable();
                str = notificationData.getSubject();
                str2 = notificationData.getBody();
                num = isDismissable;
            }
            boolean z = num == null;
            if ((j & 3) != 0) {
                j |= z ? 8 : 4;
            }
            // The dismissable value is used directly as the icon's visibility constant; null maps
            // to 0, which is View.VISIBLE.
            i = z ? 0 : num;
        } else {
            i = 0;
        }
        if ((j & 3) != 0) {
            this.iconImage.setVisibility(i);
            BindingAdapters.setText(this.notificationMessageTextView, str2);
            BindingAdapters.setText(this.notificationTitleTextView, str);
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
            // Assigning 2 overwrites any pending bits, and 2 alone still passes the mask of 3 in
            // executeBindings.
            this.mDirtyFlags = 2;
        }
        m();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Returns false for every field id.
        return false;
    }

    @Override
    public final void bind(NotificationData notificationData) {
        this.notification = notificationData;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(64);
        m();
    }
}
