/*
 * Abstract touch listener that routes every touch event into a GestureDetector. The detector's
 * listener is an adapter built around this instance, and subclasses supply the four gesture
 * callbacks.
 */
package garteto;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class GestureTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;

    public GestureTouchListener(Context context) {
        this.gestureDetector = new GestureDetector(context, new GestureListenerAdapter(this));
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Checks.checkParameterNotNull("v", view);
        Checks.checkParameterNotNull("event", motionEvent);
        // Returns the detector's result, which tells the view whether the event was consumed.
        return this.gestureDetector.onTouchEvent(motionEvent);
    }

    public abstract void onDoubleTap();

    public abstract void onFling();

    public abstract void onLongPress();

    public abstract void onSingleTap();
}
