package garteto;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * The legacy feedback form's multi-line comment box (kind 4): while a finger is on it, the scroll
 * view around the form is asked not to take the touch, so the box scrolls its own text; lifting
 * the finger hands scrolling back. The touch still reaches the box.
 */
public final class FormTouchListener implements View.OnTouchListener {
    public final int kind;
    public final LegacyFeedbackFragment fragment;

    public FormTouchListener(int kind, LegacyFeedbackFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ViewParent parent = view.getParent();
        if (parent != null) {
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            parent.requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return false;
    }
}
