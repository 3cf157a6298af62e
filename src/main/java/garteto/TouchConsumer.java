/*
 * Touch listener that tells Android each event was consumed.
 */
package garteto;

import android.view.MotionEvent;
import android.view.View;

// Consumes every touch event.
public final class TouchConsumer implements View.OnTouchListener {
    /**
     * kind picks a switch branch in onTouch, but both branches return true.
     */
    public final int kind;

    public TouchConsumer(int i) {
        this.kind = i;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                return true;
            default:
                return true;
        }
    }
}
