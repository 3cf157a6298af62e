package garteto;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Transparent layer over a PharmacyMapFragment's map. A press or release on the map tells the
 * fragment's mapListener, so the screen around the map can stop stealing the gesture; the touch
 * itself goes on to the map.
 */
public final class FragmentOverlayView extends FrameLayout {
    public final PharmacyMapFragment fragment;

    public FragmentOverlayView(PharmacyMapFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) && fragment.mapListener != null) {
            fragment.mapListener.run();
        }
        return super.dispatchTouchEvent(event);
    }
}
