package garteto;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Hands the single taps, double taps, long presses and flings a GestureDetector recognizes to a
 * GestureTouchListener. Touch downs are not claimed, so views under the listener still get their
 * clicks.
 */
public final class GestureListenerAdapter extends GestureDetector.SimpleOnGestureListener {
    private final GestureTouchListener listener;

    public GestureListenerAdapter(GestureTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        this.listener.onSingleTap();
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        this.listener.onDoubleTap();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        this.listener.onLongPress();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        this.listener.onFling();
        return true;
    }
}
