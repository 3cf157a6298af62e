/*
 * Popup dismiss listener whose kind chooses the target: kind 0 tells a MenuPopupBase it was
 * dismissed, and any other kind only casts the target to ExtraFields and calls getClass on it.
 */
package garteto;

import android.widget.PopupWindow;

public final class DismissListener implements PopupWindow.OnDismissListener
{
    public final int kind;
    public final Object target;
    
    public DismissListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onDismiss() {
        switch (this.kind) {
            default: {
                ((ExtraFields)this.target).getClass();
                return;
            }
            case 0: {
                ((MenuPopupBase)this.target).onDismissed();
                return;
            }
        }
    }
}
