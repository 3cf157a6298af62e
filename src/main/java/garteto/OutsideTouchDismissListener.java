/*
 * Forwards touches that land outside a dialog's content area to the dialog as outside touches. The
 * content bounds come from a child view found by a fixed id, shifted by the inset rectangle's left
 * and top from construction. Touches inside those bounds are left unhandled. Touches outside are
 * copied, rewritten and passed to the dialog.
 */
package garteto;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchDismissListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int insetLeft;
    public final int insetTop;
    public final int touchSlop;

    public OutsideTouchDismissListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.insetLeft = rect.left;
        this.insetTop = rect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        View findViewById = view.findViewById(16908290);
        int i = this.insetLeft;
        // Bounds are the content view's position plus the stored insets. For example, left 10,
        // inset 16 and width 300 give x from 26 to 326.
        int left = findViewById.getLeft() + i;
        int width = findViewById.getWidth() + left;
        int i2 = this.insetTop;
        int top = findViewById.getTop() + i2;
        if (new RectF((float) left, (float) top, (float) width, (float) (findViewById.getHeight() + top)).contains(motionEvent.getX(), motionEvent.getY())) {
            // Returning false lets touches inside the content go through normal view handling.
            return false;
        }
        // The rewrites are done on a copy, so the original event is left unchanged.
        MotionEvent obtain = MotionEvent.obtain(motionEvent);
        // ACTION_UP (1) is turned into ACTION_OUTSIDE (4).
        if (motionEvent.getAction() == 1) {
            obtain.setAction(4);
        }
        // Below API 28 the copy becomes an ACTION_DOWN placed one pixel beyond the window touch
        // slop, up and to the left of the origin. The dialog's bounds check then sees it as
        // outside the window.
        if (Build.VERSION.SDK_INT < 28) {
            obtain.setAction(0);
            int i3 = this.touchSlop;
            obtain.setLocation((float) ((-i3) - 1), (float) ((-i3) - 1));
        }
        view.performClick();
        // The result is whatever the dialog's own touch handling reports for the rewritten copy.
        return this.dialog.onTouchEvent(obtain);
    }
}
