/*
 * Creates a Transition for a view and Density, and reports whether enabled.
 */
package garteto;

import android.view.View;

public interface TransitionFactory
{
    Transition createTransition(final View p0, final Density p1);
    
    boolean isEnabled();
}
