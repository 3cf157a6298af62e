/*
 * Reads the platform scroll friction once, when the class is first initialized, and keeps it as a
 * constant.
 */
package garteto;

import android.view.ViewConfiguration;

public abstract class ScrollDefaults
{
    public static final float SCROLL_FRICTION;
    
    static {
        SCROLL_FRICTION = ViewConfiguration.getScrollFriction();
    }
}
