/*
 * Binds a NotificationData to an alert layout. The subject fills the message view and the
 * call-to-action label fills the button, which is hidden when the label is blank or when
 * BindingHelper.shouldHideCta asks for it. Changes are tracked as bits in mDirtyFlags:
 * invalidateAll sets them, and executeBindings reads and clears them under the object lock before
 * it touches any view. The views themselves are held by the base class, which the constructor
 * chain fills in.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.alertsnotification.models.NotificationData;

public final class AlertNotificationBinding
  extends AlertNotificationBindingBase
{
  /**
   * Maps the ids of the close and message views to binding slots 3 and 4.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Any bit in the mask 3 means the views need writing, and invalidateAll uses 2. Bits 4, 8, 16
   * and 32 only record which branches executeBindings took during one pass.
   */
  public long mDirtyFlags;
  
  static
  {
    sViewsWithIds.put(R.id.close, 3);
    sViewsWithIds.put(R.id.txt_alert_message, 4);
  }
  
  public AlertNotificationBinding(BindingComponent paramBindingComponent, View paramView, ThemeButton paramThemeButton, ThemeTextView paramThemeTextView1, ThemeTextView paramThemeTextView2)
  {
    super(paramBindingComponent, paramView, paramThemeButton, paramThemeTextView1, paramThemeTextView2);
  }
  
  /** The mapper's constructor for activity_dialog_notification: the views found by id. */
  public AlertNotificationBinding(BindingComponent paramBindingComponent, View paramView)
  {
    this(paramBindingComponent, paramView, (ThemeButton) paramView.findViewById(R.id.cta_button), (ThemeTextView) paramView.findViewById(R.id.close), (ThemeTextView) paramView.findViewById(R.id.txt_alert_message));
  }
  
  @Override
  public final void executeBindings()
  {
    long l;
    // Takes a snapshot of the flags and clears them as one step, so a change flagged while the
    // views are being set is kept for the next pass instead of being erased.
    synchronized (this)
    {
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    NotificationData localNotificationData = this.notification;
    long l1 = l & 3L;
    String ctaLabel = null;
    String subject = null;
    int visibility = 0;
    boolean ctaBlank;
    if (l1 != 0L)
    {
      // With a null notification both strings stay null, and those nulls are still passed to the
      // views below.
      if (localNotificationData != null)
      {
        subject = localNotificationData.getSubject();
        ctaLabel = localNotificationData.getCtaLabel();
      }
      ctaBlank = BindingHelper.isBlankOrNull(ctaLabel);
      if (l1 != 0L) {
        if (ctaBlank) {
          l |= 0x20L;
        } else {
          l |= 0x10L;
        }
      }
    }
    else
    {
      ctaBlank = false;
    }
    boolean hideCta;
    // shouldHideCta is asked only when the label was not blank (bit 16); a blank label hides the
    // button without calling it.
    if ((0x10L & l) != 0L) {
      hideCta = BindingHelper.shouldHideCta(localNotificationData);
    } else {
      hideCta = false;
    }
    long l2 = l & 3L;
    if (l2 != 0L)
    {
      if (ctaBlank) {
        hideCta = true;
      }
      if (l2 != 0L) {
        l |= (hideCta ? 8L : 4L);
      }
      // For example, the label "Refill" with shouldHideCta returning false gives visibility 0
      // (View.VISIBLE). A blank label forces hideCta and visibility 8 (View.GONE).
      if (hideCta) {
        visibility = 8;
      }
    }
    // Views are written only when a data bit was set in the snapshot.
    if ((l & 3L) != 0L)
    {
      TextBindings.setText(this.ctaButton, ctaLabel);
      this.ctaButton.setVisibility(visibility);
      TextBindings.setText(this.messageView, subject);
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, int paramInt2, Object paramObject)
  {
    // Returns false for every field change, because nothing here is observed.
    return false;
  }
}
