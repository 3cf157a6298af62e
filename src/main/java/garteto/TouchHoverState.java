/*
 * Summarizes one batch of pointer changes into a small integer state, along with the
 * classification and button state of the underlying platform MotionEvent when one is present. When
 * the holder carries a motion event, the state comes from its masked action; otherwise it is
 * derived by scanning the pointer changes. All values are fixed in the constructor except
 * hoverState, which stays writable.
 */
package garteto;

import android.os.Build;
import android.view.MotionEvent;

import java.util.List;

public final class TouchHoverState {
    /**
     * Kept as the list passed in; its elements must be PointerChange values for the scan below.
     */
    public final Object items;
    public final GservicesLoader eventHolder;
    public int hoverState;
    public final int classification;
    public final int buttonState;

    public TouchHoverState(List items, GservicesLoader eventHolder) {
        this.items = items;
        this.eventHolder = eventHolder;
        int state = 0;
        // getClassification exists only from API 29, so older releases and a missing event both
        // give 0.
        this.classification = Build.VERSION.SDK_INT < 29 ? 0 : (eventHolder == null ? null : ((MotionEvent)((ItemListHolder)eventHolder.secondary).motionEvent)) == null || eventHolder == null ? 0 : ((MotionEvent)((ItemListHolder)eventHolder.secondary).motionEvent).getClassification();
        // Falls back to 0 when there is no motion event.
        this.buttonState = (eventHolder == null ? null : ((MotionEvent)((ItemListHolder)eventHolder.secondary).motionEvent)) == null || eventHolder == null ? 0 : ((MotionEvent)((ItemListHolder)eventHolder.secondary).motionEvent).getButtonState();
        if((eventHolder == null ? null : ((MotionEvent)((ItemListHolder)eventHolder.secondary).motionEvent)) != null && eventHolder != null) {
            ((MotionEvent)((ItemListHolder)eventHolder.secondary).motionEvent).getMetaState();
        }
        if((eventHolder == null ? null : ((MotionEvent)((ItemListHolder)eventHolder.secondary).motionEvent)) == null) {
            // Without a motion event the first change that went up or down decides the state
            state = 3;
            // Example: changes [moved, released, pressed] give 2, because the release is met
            // first; a list with no up or down change keeps 3.
            for(int i = 0; i < items.size(); ++i) {
                PointerChange change = (PointerChange)items.get(i);
                if(PointerChanges.changedToUp(change)) {
                    state = 2;
                    break;
                }
                if(PointerChanges.changedToDown(change)) {
                    state = 1;
                    break;
                }
            }
        }
        else {
            MotionEvent event = eventHolder == null ? null : ((MotionEvent)((ItemListHolder)eventHolder.secondary).motionEvent);
            // The masked action drops the pointer index, so secondary-pointer downs and ups map
            // the same way as primary ones.
            int actionMasked = event.getActionMasked();
            switch(actionMasked) {
                // Down (0) and pointer-down (5) give 1; up (1) and pointer-up (6) give 2; move (2)
                // and hover-move (7) give 3; hover-enter (9) gives 4, hover-exit (10) gives 5, and
                // scroll (8) gives 6.
                case 0: {
                    state = 1;
                    break;
                }
                case 1: 
                case 6: {
                    state = 2;
                    break;
                }
                case 2: 
                case 7: {
                    state = 3;
                    break;
                }
                case 8: {
                    state = 6;
                    break;
                }
                case 9: {
                    state = 4;
                    break;
                }
                case 10: {
                    state = 5;
                    break;
                }
                case 5: {
                    state = 1;
                    break;
                }
                // Other actions, such as cancel (3) or outside (4), leave the state at 0.
                default: {
                }
            }
        }
        this.hoverState = state;
    }
}
