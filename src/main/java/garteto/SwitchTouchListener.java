package garteto;

import android.view.MotionEvent;
import android.view.View;

/**
 * Marks the next checked change of an auto refill switch as the member's own, opening the one-shot
 * gate its ToggleCheckedListener reads: kind 0 the auto refill fragment's isEditable, 1 the cart
 * list's selectable. Returning false leaves the touch unconsumed, so the switch still handles it
 * (as PrescriptionListAdapter's switch does with its ignored flag).
 */
public final class SwitchTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object owner;

    public SwitchTouchListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0:
                ((AutoRefillFragment) owner).isEditable = true;
                return false;
            default:
                ((CartDialogContext) owner).selectable = true;
                return false;
        }
    }
}
