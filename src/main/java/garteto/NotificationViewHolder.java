/*
 * Abstract data binding for a notification row. It keeps the image views and the primary and
 * secondary text views given to its constructor, and declares setNotification for subclasses to
 * implement.
 */
package garteto;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.theme.ThemeImageView;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.modules.alertsnotification.models.NotificationData;

public abstract class NotificationViewHolder extends ViewDataBinding {
    public final ThemeImageView themeImageView;
    /**
     * Not set by this constructor, so it starts null.
     */
    public NotificationData notification;
    public final ImageView imageView;
    public final ThemeTextView primaryText;
    public final ThemeTextView secondaryText;

    public NotificationViewHolder(DataBindingComponent dataBindingComponent, View view, ImageView imageView, ThemeImageView themeImageView, ThemeTextView themeTextView, ThemeTextView themeTextView2) {
        // Passes 0 as the local field count, so no observable fields are tracked.
        super(0, view, dataBindingComponent);
        this.imageView = imageView;
        this.themeImageView = themeImageView;
        this.primaryText = themeTextView;
        this.secondaryText = themeTextView2;
    }

    public abstract void setNotification(NotificationData notificationData);
}
