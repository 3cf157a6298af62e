/*
 * A j42 subclass whose two dispatch overrides are empty, so it draws nothing.
 */
package garteto;

import android.content.Context;
import android.graphics.Canvas;

public final class NoOpDrawView extends j42 {
    public NoOpDrawView(Context context) {
        super(context);
    }

    // Draws nothing itself.
    @Override
    public final void dispatchDraw(Canvas canvas) {
    }

    /**
     * Does nothing, like dispatchDraw.
     */
    @Override
    public final void dispatchGetDisplayList() {
    }
}
