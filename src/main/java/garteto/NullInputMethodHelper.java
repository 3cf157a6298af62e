/*
 * InputMethodAccessor whose three overrides ignore the manager passed in: isActive answers false,
 * and both the current input connection and the served view come back null.
 */
package garteto;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

// Singleton that returns safe no-op values.
public final class NullInputMethodHelper extends InputMethodAccessor {
    /**
     * The single shared instance; it has no state.
     */
    public static final NullInputMethodHelper INSTANCE = new NullInputMethodHelper();

    @Override
    public final boolean isActive(InputMethodManager inputMethodManager) {
        return false;
    }

    @Override
    public final Object getCurrentInputConnection(InputMethodManager inputMethodManager) {
        return null;
    }

    @Override
    public final View getServedView(InputMethodManager inputMethodManager) {
        return null;
    }
}
