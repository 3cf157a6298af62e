/*
 * Abstract accessor that gets the current input connection, the active state and the served view
 * from an InputMethodManager, with each subclass supplying the means.
 */
package garteto;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public abstract class InputMethodAccessor {
    public abstract Object getCurrentInputConnection(InputMethodManager inputMethodManager);

    public abstract boolean isActive(InputMethodManager inputMethodManager);

    public abstract View getServedView(InputMethodManager inputMethodManager);
}
